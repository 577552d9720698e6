/*
 * Inflates the home layout and starts MoneyActivity when open_money is tapped; the activity keeps
 * no state and stays on the back stack.
 */
package com.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.mny.plnt.R

/** The home screen: its button opens the earn screen. */
class DrawerActivity : AppCompatActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drawer)
        // The !! makes creation fail outright if the layout lacks open_money.
        findViewById<View>(R.id.open_money)!!.setOnClickListener {
            startActivity(Intent(this, MoneyActivity::class.java))
        }
    }
}
