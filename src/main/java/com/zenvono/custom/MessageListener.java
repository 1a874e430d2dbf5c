/*
 * With a single abstract method, callers can supply a lambda.
 */
package com.zenvono.custom;

/**
 * Shows a message to the user. The int argument is left to the implementation.
 */
public interface MessageListener
{
    void showMessage(final String message, final int n);
}
