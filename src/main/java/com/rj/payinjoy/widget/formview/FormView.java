/*
 * Inflates its row layout into itself, then applies the XML attributes through the same setters
 * that callers use. The editable flag decides which of the two value views is visible, and it also
 * decides which one getValue and setValue touch. The unit text and the icon share one navigation
 * view. Every change to either checks that view again and hides it when it has neither.
 */
package com.rj.payinjoy.widget.formview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rj.payinjoy.R;

/**
 * One row of a form: a name, a value (an edit field while editable, else rich text), and a
 * navigation view at the end that shows the unit text and the navigation icon.
 * Written in Java so that callers may use both the property and the getter/setter forms.
 */
public class FormView extends LinearLayout {

    private final TextView tvName;
    private final TextView etValue;
    private final TextView rtvValue;
    private final TextView tvNavigation;
    private final View vPartingLine;
    private boolean editable;

    public FormView(Context context) {
        this(context, null);
    }

    public FormView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Attaches the layout to this view, so the findViewById calls below search its children.
        LayoutInflater.from(context).inflate(R.layout.layout_form_view, this, true);
        tvName = findViewById(R.id.tvFormViewName);
        etValue = findViewById(R.id.etFormViewValue);
        rtvValue = findViewById(R.id.rtvFormViewValue);
        tvNavigation = findViewById(R.id.tvFormViewNavigation);
        vPartingLine = findViewById(R.id.vFormViewPartingLine);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FormView);
        setName(a.getString(R.styleable.FormView_formName));
        setHint(a.getString(R.styleable.FormView_android_hint));
        // Editability is applied before the text so that the XML value lands in the view that will
        // be shown.
        setEditable(a.getBoolean(R.styleable.FormView_formEditable, false));
        setValue(a.getString(R.styleable.FormView_android_text));
        setUnit(a.getString(R.styleable.FormView_formUnit));
        setNavigationIcon(a.getDrawable(R.styleable.FormView_formNavigationIcon));
        setNoPartingLine(a.getBoolean(R.styleable.FormView_formNoPartingLine, false));
        a.recycle();
    }

    public void setName(@Nullable String name) {
        tvName.setText(name);
    }

    /** The value shown: the edit field's text while editable, else the rich text's. */
    @Nullable
    public String getValue() {
        return (editable ? etValue : rtvValue).getText().toString();
    }

    /**
     * Null empties the visible value view; the hidden one keeps whatever text it had.
     */
    public void setValue(@Nullable String value) {
        (editable ? etValue : rtvValue).setText(value == null ? "" : value);
    }

    @Nullable
    public String getHint() {
        // Reads the edit field only; setHint gives both views the same hint, so either would do.
        CharSequence hint = etValue.getHint();
        return hint == null ? null : hint.toString();
    }

    public void setHint(@Nullable String hint) {
        etValue.setHint(hint);
        rtvValue.setHint(hint);
    }

    public boolean isEditable() {
        return editable;
    }

    /** Switching keeps the value, moving it to the view now shown. */
    public void setEditable(boolean editable) {
        // The value must be read before the flag flips, because getValue reads whichever view the
        // flag picks; for example, going editable copies the rich text's value into the edit
        // field.
        String value = getValue();
        this.editable = editable;
        etValue.setVisibility(editable ? VISIBLE : GONE);
        rtvValue.setVisibility(editable ? GONE : VISIBLE);
        setValue(value);
    }

    @Nullable
    public String getUnit() {
        // An unset unit reads back as empty text rather than null.
        return tvNavigation.getText().toString();
    }

    public void setUnit(@Nullable String unit) {
        tvNavigation.setText(unit);
        updateNavigationView();
    }

    @Nullable
    public Drawable getNavigationIcon() {
        // Index 2 of the relative drawables is the end drawable, which is where setNavigationIcon
        // puts the icon.
        return tvNavigation.getCompoundDrawablesRelative()[2];
    }

    public void setNavigationIcon(@Nullable Drawable icon) {
        tvNavigation.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null);
        updateNavigationView();
    }

    public View getNavigationView() {
        return tvNavigation;
    }

    public void setNavigationClickListener(View.OnClickListener listener) {
        tvNavigation.setOnClickListener(listener);
    }

    public void setNoPartingLine(boolean noPartingLine) {
        vPartingLine.setVisibility(noPartingLine ? GONE : VISIBLE);
    }

    private void updateNavigationView() {
        // Hidden only when there is neither unit text nor an icon; either one alone keeps it
        // visible.
        boolean empty = tvNavigation.getText().length() == 0 && getNavigationIcon() == null;
        tvNavigation.setVisibility(empty ? GONE : VISIBLE);
    }
}
