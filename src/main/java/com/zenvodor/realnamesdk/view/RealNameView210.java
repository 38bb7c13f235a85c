/*
 * Shows a dialog that taps outside cannot dismiss, with a message and an optional confirm button,
 * both found by resource name at runtime. The caller sets the message and click listener and then
 * shows the dialog; onCreate inflates the layout realname_layout210, binds the views, applies the
 * message and button visibility, and wires the click. The button is hidden when the type passed in
 * is btn_no.
 */
package com.zenvodor.realnamesdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvodor.realnamesdk.utils.RhelperUtil;

public class RealNameView210 extends Dialog {
    private TextView messageTv;
    private String messageStr;
    private Button yes;
    private onYesOnclickListener yesOnclickListener;
    private Context contexts;
    private String butType;

    public RealNameView210(Context context, String type) {
        // The theme is looked up by name in the host package; if Translucent_NoTitle is absent the
        // id is 0 and the default dialog theme applies.
        super(context,context.getResources().getIdentifier("Translucent_NoTitle", "style", context.getPackageName()));
        contexts = context;
        butType = type;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(RhelperUtil.getLayoutResIDByName(contexts, "realname_layout210"));
        setCanceledOnTouchOutside(false);
        // Views must be bound before initData and initEvent use them, so this order is required.
        initView();
        initData();
        initEvent();
    }

    /**
     * Runs once, from onCreate, so setMessage has to be called before the first show and later
     * calls are not shown; type must be non-null here.
     */
    private void initData() {
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }
        if (butType.equals("btn_no")){
            yes.setVisibility(View.GONE);
        }else {
            yes.setVisibility(View.VISIBLE);
        }
    }

    private void
    initView() {
        yes = findViewById(RhelperUtil.getIdResIDByName(contexts, "realname_swith"));
        messageTv = findViewById(RhelperUtil.getIdResIDByName(contexts, "messageTv"));
    }

    private void initEvent() {
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set before or after the dialog
                // is shown.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
    }



    public void setMessage(String message) {
        this.messageStr = message;
    }

    public void setYesOnclickListener(onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }


    public interface onYesOnclickListener {
        public void onYesClick();
    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }
}
