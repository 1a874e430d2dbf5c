/*
 * Singleton factory the container calls to build GlobalLibraryVersionRegistrar, passing every
 * contributed LibraryVersion and the process-wide registry.
 */
package firebase.libraryversion;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class LibraryVersionComponentFactory implements ComponentFactory
{
    private static final LibraryVersionComponentFactory INSTANCE = new LibraryVersionComponentFactory();
    
    /**
     * Private, so INSTANCE is the only object.
     */
    private LibraryVersionComponentFactory() {
    }
    
    public static ComponentFactory getInstance() {
        return LibraryVersionComponentFactory.INSTANCE;
    }
    
    @Override
    public Object create(final ComponentContainer container) {
        return new GlobalLibraryVersionRegistrar(container.setOf(LibraryVersion.class), LibraryVersionRegistry.getInstance());
    }
}
