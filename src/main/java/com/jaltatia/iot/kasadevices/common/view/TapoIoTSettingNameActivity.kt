/*
 * Renames a device. The field is pre-filled with the current name, or with a trimmed default when
 * there is none. A byte limit is enforced while typing, and save is enabled only for a non-empty
 * name that differs from the old one. `onCreate` reads the `device_id_md5` extra, builds the view
 * model and wires the inputs. Each edit passes through `onTextChanged`, which records the text and
 * change position, then `afterTextChanged`, which trims and updates the save action. Saving stores
 * the name through the view model, logs an analytics event and closes the screen.
 */
package com.jaltatia.iot.kasadevices.common.view

import analytics.AnalyticsEvents
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.viewmodel.iotcommon.IoTSettingNameViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.TPBaseDeviceViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.StatusBarUtils
import com.jaltatia.libbaseui.base.widget.DrawableEditText

class TapoIoTSettingNameActivity : BaseActivity(), View.OnClickListener, TextWatcher {
    private lateinit var nameEditText: DrawableEditText
    private lateinit var mSaveActionTv: TextView
    private lateinit var mViewModel: IoTSettingNameViewModel
    /**
     * Set in `onTextChanged`. The watcher contract runs that callback before each
     * `afterTextChanged`, which reads this value.
     */
    private lateinit var charSequence: CharSequence
    /**
     * Index just past the last inserted text. For example, typing one character at position 5
     * gives 5 + 1 = 6.
     */
    private var changeEnd = 0
    private lateinit var oldName: String
    private var deviceIdMd5: String? = null

    override fun onClick(v: View) {
        if (v.id == R.id.text_nav_action) {
            saveName()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tapo_iot_setting_name)
        StatusBarUtils.setStatusBarColor(this, androidx.core.content.ContextCompat.getColor(this, R.color.grey_97))
        deviceIdMd5 = intent.getStringExtra("device_id_md5")
        mViewModel = ViewModelProviders.of(this, TPBaseDeviceViewModelFactory(this, deviceIdMd5)).get(IoTSettingNameViewModel::class.java)
        setupNameInput()
    }

    private fun setupNameInput() {
        mSaveActionTv = findViewById(R.id.text_nav_action)
        mSaveActionTv.setOnClickListener(this)
        nameEditText = findViewById(R.id.text_device_name)
        nameEditText.addTextWatcher(this)
        oldName = mViewModel.getDeviceName()
        // An existing name starts with save disabled until it is edited. The cursor is placed at
        // the end.
        if (!TextUtils.isEmpty(oldName)) {
            nameEditText.setText(oldName)
            nameEditText.setSelection(oldName.length)
            setSaveActionEnabled(false)
            return
        }
        val deviceName = mViewModel.getDefaultName(this)
        // A default name is trimmed to the byte limit and can be saved as is, since it differs
        // from the empty old name.
        DeviceIconUtils.setTextWithByteLimit(nameEditText, deviceName, mViewModel.getMaxNameLength())
        setSaveActionEnabled(true)
    }

    private fun saveName() {
        val name = nameEditText.text.toString()
        mViewModel.setDeviceName(name)
        AnalyticsEvents.logNameChanged(deviceIdMd5, name)
        finish()
    }

    private fun setSaveActionEnabled(enable: Boolean) {
        mSaveActionTv.isEnabled = enable
        // A disabled save action is drawn at half opacity.
        mSaveActionTv.alpha = if (enable) 1.0f else 0.5f
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s != null) {
            charSequence = s
            changeEnd = start + count
        }
    }

    override fun afterTextChanged(s: Editable) {
        // the name limit counts bytes, not characters
        if (charSequence.toString().toByteArray().size > mViewModel.getMaxNameLength()) {
            val end = changeEnd
            // Removes only the single character before the change end. With `changeEnd` 6, that is
            // the character at index 5.
            s.delete(end - 1,
                end)
            nameEditText.setText(s)
            nameEditText.setSelection(minOf(end - 1, s.length))
        }
        // For example, with old name "Lamp", the text "Lamp" or "" disables save and "Lamp2"
        // enables it.
        setSaveActionEnabled(!TextUtils.isEmpty(s.toString()) && (TextUtils.isEmpty(oldName) || oldName != s.toString()))
    }
}
