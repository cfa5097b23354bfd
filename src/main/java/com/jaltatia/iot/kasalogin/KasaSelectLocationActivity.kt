/*
 * Lists every CloudRegionCode as a selectable entry in an indexed, fast-scrolling list. It
 * preselects and scrolls to the entry whose code matches the REGION_CODE extra, and returns the
 * chosen code to the caller under the same key. The adapter holds the selection: taps and the
 * initial preselection both go through selectItem. The save button calls onBackPressed, which sets
 * RESULT_OK with the selected code, or with null when nothing is selected.
 */
package com.jaltatia.iot.kasalogin

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.hellotp.features.accountmanagement.accountsetting.AccountSettingAdapter
import com.jaltatia.hellotp.features.accountmanagement.accountsetting.AccountSettingCountry
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress
import com.jaltatia.hellotp.ui.adapter.decoration.DividerItemDecoration
import com.jaltatia.hellotp.ui.titlebar.TitleBarView
import com.jaltatia.hellotp.util.SpeedyLinearLayoutManager
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.login.CloudRegionCode
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import `in`.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView
import java.util.Locale
import app.account.country.CountryPreferences
import itemclick.RecyclerItemClickHelper
import itemclick.RecyclerItemClickHelper.OnItemClickListener

class KasaSelectLocationActivity : BaseActivity(), OnItemClickListener {
    private lateinit var settingListView: IndexFastScrollRecyclerView
    private lateinit var titleBarView: TitleBarView
    private lateinit var linearLayoutManager: SpeedyLinearLayoutManager
    private lateinit var btnSave: ButtonWithProgress
    private lateinit var presenter: CountryPreferences
    private lateinit var adapter: AccountSettingAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kasa_select_location)
        presenter = CountryPreferences.getInstance(this)
        initView()
    }

    private fun initView() {
        btnSave = findViewById(R.id.button_save)
        btnSave.setOnClickListener(saveClickListener)
        btnSave.setButtonText(getString(R.string.button_next_uppercase))
        btnSave.defaultDelegate().withClassName(Button::class.java.name)

        titleBarView = findViewById(R.id.toolbar)
        settingListView = findViewById(R.id.recycler_view)
        linearLayoutManager = SpeedyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        settingListView.layoutManager = linearLayoutManager
        // Starts empty; loadData fills it once the layout manager, divider and click helper are in
        // place.
        adapter = AccountSettingAdapter(this, ArrayList())
        settingListView.adapter = adapter

        val decor = DividerItemDecoration(
            this,
            LinearLayoutManager.VERTICAL,
            R.drawable.list_divider_with_margin_20
        )
        settingListView.addItemDecoration(decor)
        // Taps on rows reach onItemClick through this helper rather than through listeners inside
        // the adapter.
        RecyclerItemClickHelper.attach(settingListView).setOnItemClickListener(this)

        settingListView.setIndexBarColor(R.color.index_bar_color)
        settingListView.setIndexBarTextColor(R.color.index_bar_text)
        settingListView.setIndexBarCornerRadius(10)

        loadData()
    }

    private fun loadData() {
        val intent: Intent = getIntent()
        // The incoming code is uppercased with Locale.ROOT before it is compared with each
        // regionCode, so the match ignores the case of the extra and the device locale. A missing
        // extra leaves code null, so no entry is marked.
        val code = intent.getStringExtra("REGION_CODE")?.uppercase(Locale.ROOT)
        var selectedItemPosition = 0

        val accountSettings = ArrayList<AccountSettingCountry>()
        for (regionCode in CloudRegionCode.values()) {
            val setting = AccountSettingCountry()
            setting.code = regionCode.regionCode
            setting.name = getString(regionCode.resId)
            setting.eea = regionCode.isEu
            if (code != null && code == regionCode.regionCode) {
                setting.selected = true
                // The list size before the add is this entry's index; for example, a match on the
                // third region gives 2. The save button is enabled here only when a match is
                // found.
                selectedItemPosition = accountSettings.size
                btnSave.isEnabled = true
            }
            accountSettings.add(setting)
        }
        updateAccountList(accountSettings, selectedItemPosition)
    }

    private fun updateAccountList(
        accountSettings: List<AccountSettingCountry>,
        scrollToPosition: Int
    ) {
        // selectItem runs after the new list is set and notified, so the index refers to the new
        // data. Without a match it is still called with 0.
        adapter.setCountries(accountSettings)
        adapter.notifyDataSetChanged()
        adapter.selectItem(scrollToPosition)
        // The scroll is posted to run 100 ms later rather than at once, and a fresh
        // RecyclerView.State is passed to smoothScrollToPosition.
        mHandler.postDelayed(Runnable {
            linearLayoutManager.smoothScrollToPosition(
                settingListView,
                RecyclerView.State(),
                scrollToPosition
            )
        }, 100)
    }

    private val saveClickListener = View.OnClickListener { view ->
        adapter.selectedCountry
        onBackPressed()
    }

    /**
     * A tap only moves the adapter's selection; nothing is returned to the caller until save or
     * back.
     */
    override fun onItemClick(parent: RecyclerView?, position: Int, v: View?) {
        adapter.selectItem(position)
    }

    override fun isBackPressedCallbackEnable() = true

    /**
     * The result is RESULT_OK even when no country is selected, in which case the REGION_CODE
     * extra is null, so callers have to check the extra itself.
     */
    override fun onBackPressed() {
        val country = adapter.selectedCountry
        val intent = Intent()
        intent.putExtra("REGION_CODE", country?.getCode())
        setResult(RESULT_OK, intent)
        finish()
    }
}
