// Part of the AndroidPicker stand-in: a bottom dialog (cancel / title / submit) over NumberPicker wheels filled by the subclasses.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * Builds a dialog with a cancel, title and submit header over a row of NumberPicker wheels, which
 * the subclass adds in makeWheels during show. Submit dismisses the dialog and then calls
 * onSubmit; cancel only dismisses.
 */
abstract class ConfirmPicker {

    protected final Activity activity;
    private final TextView cancelButton;
    private final TextView titleView;
    private final TextView submitButton;
    private final LinearLayout root;
    private boolean canLoop = true;
    private int gravity = Gravity.BOTTOM;

    ConfirmPicker(Activity activity) {
        this.activity = activity;
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout header = new LinearLayout(activity);
        cancelButton = headerText("取消");
        titleView = headerText("");
        submitButton = headerText("确定");
        header.addView(cancelButton);
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(submitButton);
        root.addView(header);
    }

    private TextView headerText(String text) {
        TextView view = new TextView(activity);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /**
     * This setter and the line, text size, color and weight setters below have empty bodies, so
     * they have no effect in this stub.
     */
    public void setWheelModeEnable(boolean enable) {
    }

    public void setTopPadding(int topPadding) {
        root.setPadding(root.getPaddingLeft(), topPadding, root.getPaddingRight(), root.getPaddingBottom());
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    public void setWeightEnable(boolean enable) {
    }

    public void setLineColor(int color) {
    }

    public void setLineVisible(boolean visible) {
    }

    public void setTextSize(int size) {
    }

    public void setWeightWidth(float width) {
    }

    public void setSelectedTextColor(int color) {
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public View getTitleView() {
        return titleView;
    }

    public TextView getSubmitButton() {
        return submitButton;
    }

    public void show() {
        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        makeWheels(wheels);
        root.addView(wheels);
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancelButton.setOnClickListener(v -> dialog.dismiss());
        submitButton.setOnClickListener(v -> {
            dialog.dismiss();
            onSubmit();
        });
        dialog.show();
    }

    protected abstract void makeWheels(LinearLayout wheels);

    protected abstract void onSubmit();

    protected NumberPicker addWheel(LinearLayout wheels) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    protected void setWheelValues(NumberPicker wheel, List<String> values, int selected) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(values.size() - 1, 0));
        wheel.setDisplayedValues(values.isEmpty() ? new String[]{""} : values.toArray(new String[0]));
        wheel.setValue(Math.max(0, Math.min(selected, values.size() - 1)));
        wheel.setWrapSelectorWheel(canLoop);
    }
}
