/*
 * Withdrawal screen on ac_tx: fills the balance with initYue mode 1 and sends the typed, trimmed
 * amount to initTD with type 3, an empty string and null.
 */
package com.wd.ad;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Withdrawal: the balance in 元, and an amount of coins to take out.
 */
public class TxActivity extends MyBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_tx);
        TextView tvBalance = findViewById(R.id.tv_jb);
        EditText etAmount = findViewById(R.id.et_amount);
        initYue(tvBalance, 1);
        // The amount is read when the button is clicked, so the latest input is sent.
        findViewById(R.id.tv_tx).setOnClickListener(v -> initTD(etAmount.getText().toString().trim(), 3, "", null));
    }
}
