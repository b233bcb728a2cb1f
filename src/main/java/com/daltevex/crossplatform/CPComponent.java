package com.daltevex.crossplatform;

/**
 * A component of the library, shown through the platform's native component.
 */
public interface CPComponent<C> {
    C getNativeComponent();

    void setStyleClass(String... styleClass);
}
