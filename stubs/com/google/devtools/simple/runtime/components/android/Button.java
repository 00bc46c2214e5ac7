// Small working replacement of the component runtime's Button: only the members Screen1 calls.
package com.google.devtools.simple.runtime.components.android;

import com.google.devtools.simple.runtime.components.Component;
import com.google.devtools.simple.runtime.events.EventDispatcher;

/**
 * A button in the form's column; a tap raises Click.
 */
public class Button implements Component {
    /**
     * The Android button shown in the form's column.
     */
    final android.widget.Button view;

    /**
     * Makes the button and adds it to the form's column.
     */
    public Button(Form form) {
        view = new android.widget.Button(form);
        view.setOnClickListener(clicked -> tapped());
        form.addComponentView(view);
    }

    /**
     * Raises the event of a tap: Click here, ListPicker's own events there.
     */
    void tapped() {
        EventDispatcher.dispatchEvent(this, "Click");
    }

    /**
     * Sets the button's text.
     */
    public void Text(String text) {
        view.setText(text);
    }

    /**
     * Sets the text size in scaled pixels.
     */
    public void FontSize(float size) {
        view.setTextSize(size);
    }

    /**
     * -1 automatic, -2 fill parent, otherwise pixels.
     */
    public void Width(int width) {
        Form.setLength(view, width, true);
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
