// Small working replacement of the component runtime's ListPicker: only the members Screen1 calls.
package com.google.devtools.simple.runtime.components.android;

import android.app.AlertDialog;

import com.google.devtools.simple.runtime.events.EventDispatcher;

import java.util.Collections;
import java.util.List;

/**
 * A button that, when tapped, raises BeforePicking, then lists its Elements in a dialog; picking
 * one sets Selection and raises AfterPicking.
 */
public class ListPicker extends Button {
    /**
     * The entries the dialog lists, shown by their text.
     */
    private List<?> elements = Collections.emptyList();
    /**
     * The text of the entry picked last; empty before the first pick.
     */
    private String selection = "";

    /**
     * Makes the picker's button and adds it to the form's column.
     */
    public ListPicker(Form form) {
        super(form);
    }

    /**
     * Raises BeforePicking, which may set Elements, then opens the list dialog.
     */
    @Override
    void tapped() {
        EventDispatcher.dispatchEvent(this, "BeforePicking");
        CharSequence[] items = new CharSequence[elements.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(elements.get(i));
        }
        new AlertDialog.Builder(view.getContext()).setItems(items, (dialog, which) -> {
            selection = items[which].toString();
            EventDispatcher.dispatchEvent(this, "AfterPicking");
        }).show();
    }

    /**
     * Sets the entries that the next dialog lists.
     */
    public void Elements(List<?> elements) {
        this.elements = elements;
    }

    /**
     * The text of the entry picked last; empty before the first pick.
     */
    public String Selection() {
        return selection;
    }
}
