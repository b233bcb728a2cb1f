package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.CPComponent;

import javax.swing.JComponent;

/**
 * Swing helpers for the library's components.
 */
public abstract class AbstractSwingComponent {
    /**
     * Client property under which the style classes of a component are recorded.
     */
    public static final String STYLE_CLASS = "styleClass";

    /**
     * Swing has no style sheets: the classes are recorded as a client property of the native
     * component.
     */
    public static void setStyleClass(CPComponent<? extends JComponent> component, String... styleClass) {
        component.getNativeComponent().putClientProperty(STYLE_CLASS, styleClass);
    }
}
