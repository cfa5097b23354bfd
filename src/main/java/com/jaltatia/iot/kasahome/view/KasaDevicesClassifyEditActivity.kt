package com.jaltatia.iot.kasahome.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.jaltatia.hellotp.util.DeviceClassifyUtils
import com.jaltatia.iot.kasahome.viewmodel.KasaDevicesClassifyViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libtpnetwork.enumerate.EnumClassifyType

/**
 * Lets the user drag the device classify groups of the home list into a new order; Done hands the
 * order to the classify view model and closes.
 */
class KasaDevicesClassifyEditActivity : BaseActivity() {

    private val classifyTypes = arrayListOf<EnumClassifyType>()
    private val adapter = ClassifyAdapter()

    private val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ) = makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val fromPosition = viewHolder.adapterPosition
            val toPosition = target.adapterPosition
            classifyTypes.add(toPosition, classifyTypes.removeAt(fromPosition))
            adapter.notifyItemMoved(fromPosition, toPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list arrives as the serialized classify groups of the device list, in their current
        // order; a missing or empty extra falls back to the default order.
        val classifyData = intent.getStringExtra(EXTRA_CLASSIFY_DATA)
        val types = if (classifyData.isNullOrEmpty()) null
        else Gson().fromJson(classifyData, Array<EnumClassifyType>::class.java)
        classifyTypes.addAll(types?.filterNotNull() ?: EnumClassifyType.defaultClassifyData())

        val recyclerView = RecyclerView(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        itemTouchHelper.attachToRecyclerView(recyclerView)
        setContentView(recyclerView)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.common_done, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.common_done) {
            ViewModelProvider(this).get(KasaDevicesClassifyViewModel::class.java)
                .applyTypes(classifyTypes.map { it.ordinal })
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private inner class ClassifyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).setText(
                DeviceClassifyUtils.getClassifyTitleResId(classifyTypes[position])
            )
        }

        override fun getItemCount() = classifyTypes.size
    }

    companion object {
        private const val EXTRA_CLASSIFY_DATA = "classify_data"

        @JvmStatic
        fun start(context: Context, classifyData: String) {
            val intent = Intent(context, KasaDevicesClassifyEditActivity::class.java)
            intent.putExtra(EXTRA_CLASSIFY_DATA, classifyData)
            context.startActivity(intent)
        }
    }
}
