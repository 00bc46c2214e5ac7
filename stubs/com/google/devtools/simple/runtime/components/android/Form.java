// Small working replacement of the component runtime's Form: only the members Screen1 calls.
package com.google.devtools.simple.runtime.components.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.devtools.simple.runtime.components.Component;
import com.google.devtools.simple.runtime.components.HandlesEventDispatching;

import gnu.kawa.functions.GetNamedPart;
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;

/**
 * The screen: an Activity whose content is one vertical column of the visible components. The
 * screen subclass defines itself in $define.
 */
public abstract class Form extends Activity implements Component, HandlesEventDispatching {
    /**
     * The form created last: the runtime's current form.
     */
    private static Form activeForm;
    /**
     * The vertical column that the visible components add themselves to.
     */
    LinearLayout column;

    /**
     * The runtime's current form, the one created last.
     */
    public static Form getActiveForm() {
        return activeForm;
    }

    /**
     * Sets the column as the content view, makes this form the current one, then defines it. What
     * $define lets escape is rethrown, a checked one wrapped in a RuntimeException.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        setContentView(column);
        activeForm = this;
        try {
            $define();
        } catch (RuntimeException | Error unchecked) {
            throw unchecked;
        } catch (Throwable checked) {
            throw new RuntimeException(checked);
        }
    }

    /**
     * Builds the screen's components; the screen subclass overrides it.
     */
    public void $define() throws Throwable {
    }

    /**
     * Sets the title shown for the screen.
     */
    public void Title(String title) {
        setTitle(title);
    }

    /**
     * Toasts may be shown while the form is not finishing.
     */
    public boolean toastAllowed() {
        return !isFinishing();
    }

    /**
     * Calls the component's public no-argument Initialize() when it has one.
     */
    public void callInitialize(Object component) throws Throwable {
        try {
            component.getClass().getMethod("Initialize");
        } catch (NoSuchMethodException e) {
            return;
        }
        ((Procedure) GetNamedPart.getNamedPart.apply2(component, SimpleSymbol.valueOf("Initialize"))).applyN(new Object[0]);
    }

    /**
     * Sets a component view's width (horizontal) or height in the column: -1 is automatic, -2
     * fills the parent (fill-parent heights share the free height), any other value is pixels.
     */
    static void setLength(View view, int length, boolean horizontal) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        int size = length == -1 ? LinearLayout.LayoutParams.WRAP_CONTENT
                : length == -2 ? LinearLayout.LayoutParams.MATCH_PARENT : length;
        if (horizontal) {
            params.width = size;
        } else {
            params.height = length == -2 ? 0 : size;
            params.weight = length == -2 ? 1 : 0;
        }
        view.setLayoutParams(params);
    }

    /**
     * Adds a component's view to the column, sized automatically until its setters say otherwise.
     */
    void addComponentView(View view) {
        column.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
