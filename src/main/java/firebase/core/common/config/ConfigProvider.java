package firebase.core.common.config;

/**
 * Supplies configuration to DataCollectionConfig, which takes one but reads nothing from it yet.
 */
public interface ConfigProvider
{
}
