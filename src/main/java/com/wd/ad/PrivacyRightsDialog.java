/*
 * Dialog on the dl_privacy layout whose agree and refuse labels both go to onClick. Either click
 * first dismisses the dialog; agree then calls the listener, and any other click finishes the
 * owner activity.
 */
package com.wd.ad;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * The privacy terms shown on first start: agreeing goes on, refusing closes the app's page.
 */
public class PrivacyRightsDialog extends Dialog implements View.OnClickListener {

    /**
     * Must be set before the agree click, because onClick calls it without a check.
     */
    public ItemOnClickInterface itemOnClickInterface;

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    public PrivacyRightsDialog(@NonNull Activity activity) {
        super(activity, R.style.dialog);
        // The owner activity is kept so that a refusal can finish it.
        setOwnerActivity(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_privacy);
        findViewById(R.id.tv_agree).setOnClickListener(this);
        findViewById(R.id.tv_disagree).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dismissed before acting, so the dialog is gone whichever way the user chose.
        dismiss();
        if (view.getId() == R.id.tv_agree) {
            itemOnClickInterface.onItemClick();
        } else {
            getOwnerActivity().finish();
        }
    }

    public interface ItemOnClickInterface {
        void onItemClick();
    }
}
