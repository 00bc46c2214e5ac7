// Small working replacement of the component runtime's Button: only the members Screen1 calls.
package com.google.devtools.simple.runtime.components.android;

import com.google.devtools.simple.runtime.events.EventDispatcher;

/**
 * A button in the form's column; a tap raises Click.
 */
public class Button extends Label {
    /**
     * Makes the button and adds it to the form's column.
     */
    public Button(Form form) {
        super(form, new android.widget.Button(form));
        view.setOnClickListener(clicked -> tapped());
    }

    /**
     * Raises the event of a tap: Click here, ListPicker's own events there.
     */
    void tapped() {
        EventDispatcher.dispatchEvent(this, "Click");
    }

    /**
     * -1 automatic, -2 a share of the column's free height, otherwise pixels.
     */
    public void Height(int height) {
        Form.setLength(view, height, false);
    }

    /**
     * Whether a tap works.
     */
    public void Enabled(boolean enabled) {
        view.setEnabled(enabled);
    }
}
