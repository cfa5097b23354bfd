/*
 * Builds the wall-mounting guide page. The shared layout is bound first from getViewData. The
 * device model then picks how many numbered step rows are inflated into stepsContainer and where
 * their text and images come from. The C100/C200 and C310/C325WB models get their steps per index
 * from the view model. C500 instead switches on the install way and ends with a fixed
 * connect-to-power step. The primary button leads to the preview page.
 */
package com.jaltatia.iot.view.quicksetup.camera.ixvafen.pages

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.bindings.CameraModelResources
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.VideoUtils
import com.jaltatia.libtapocameranetwork.bean.DeviceModel
import camera.ixvafen.CameraIxvaFenViewData

class CameraMountToTheWallFragment: CameraIxvaFenCommonFragment() {

    /**
     * The description starts out visible from this data, and initView hides it again for models
     * outside the C200 series.
     */
    override fun getViewData(): CameraIxvaFenViewData {
        return CameraIxvaFenViewData(
            titleId = R.string.camera_install_mount_to_the_wall,
            descriptionId = R.string.camera_install_c210_pre_note,
            primaryButtonTextId = R.string.camera_preview_title
        )
    }

    override fun initView() {
        // This must run first, because the base binds the shared layout and the lines below then
        // override its description visibility and title.
        super.initView()
        val deviceModel = DeviceModel.fromValue(viewModel.getDeviceModel())
        // 仅C200系列显示提示
        if (!CameraModelResources.isC200Series(deviceModel)) {
            mBinding.tvDescription.apply { isVisible = false }
        }
        // 机位安装选择不同，步骤也会不同
        val isC100Series = CameraModelResources.isC100Series(deviceModel)
        // C100 and C200 models share four steps. Each step's text and image come from the view
        // model by step index and model, so index 2 yields the row labelled "2".
        if (isC100Series || CameraModelResources.isC200Series(deviceModel)) {
            // Rows are appended in loop order, so the order of the loop is the order on screen.
            for (index in (1..4)) {
                val itemView = View.inflate(requireContext(), R.layout.fragment_camera_v2_install_guide_item_layout, null)
                val pageNote = itemView.findViewById<TextView>(R.id.install_guide_page_no)
                val content = itemView.findViewById<TextView>(R.id.tv_content)
                val imageView = itemView.findViewById<ImageView>(R.id.iv_content)

                pageNote.text = "$index"
                content.setText(viewModel.getStepContent(index, deviceModel))
                imageView.setImageResource(viewModel.getStepImage(index, deviceModel))
                mBinding.stepsContainer.addView(itemView)
            }
        } else if (CameraModelResources.isC310Series(deviceModel) || CameraModelResources.isC325WB(deviceModel)) {
            for (index in (1..3)) {
                val itemView =
                    View.inflate(requireContext(), R.layout.fragment_camera_v2_install_guide_item_layout, null)
                val pageNote = itemView.findViewById<TextView>(R.id.install_guide_page_no)
                val content = itemView.findViewById<TextView>(R.id.tv_content)
                val imageView = itemView.findViewById<ImageView>(R.id.iv_content)

                pageNote.text = "$index"
                content.setText(viewModel.getStepContent(index, deviceModel))
                imageView.setImageResource(viewModel.getStepImage(index, deviceModel))
                mBinding.stepsContainer.addView(itemView)
            }

            // Added after the loop, so this block always appears below the third step.
            val intWaterProofWiring = View.inflate(requireContext(), R.layout.fragment_camera_v2_install_guide_waterproof_layout, null)
            val textViewWatchVideo = intWaterProofWiring.findViewById<TextView>(R.id.camera_install_watch_video)
            // Assigning the flags leaves only the underline flag set on this text's paint.
            textViewWatchVideo.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            textViewWatchVideo.setOnClickListener {
                // The click opens the video with this fixed id through VideoUtils.
                VideoUtils.playVideo(requireActivity(), "saLrhG94Fmg")
            }
            mBinding.stepsContainer.addView(intWaterProofWiring)
        } else if (CameraModelResources.isC500(deviceModel)) {
            when (viewModel.getInstallWay()) {
                // Way 1 shows three titled steps from the way-one getters, then a power step
                // labelled 4.
                1 -> {
                    mBinding.tvTitle.setText(R.string.camera_before_install_ways_select_next)
                    for (i in (1..3)) {
                        val itemView = View.inflate(context, R.layout.fragment_camera_install_guide_item_layout, null)
                        val pageNote = itemView.findViewById<TextView>(R.id.install_guide_page_no)
                        val title = itemView.findViewById<TextView>(R.id.tv_title)
                        val content = itemView.findViewById<TextView>(R.id.tv_content)
                        val imageView = itemView.findViewById<ImageView>(R.id.iv_content)

                        pageNote.text = "$i"
                        title.setText(viewModel.getWayOneStepTitle(i))
                        content.setText(viewModel.getWayOneStepContent(i))
                        imageView.setImageResource(viewModel.getWayOneStepImage(i))
                        mBinding.stepsContainer.addView(itemView)
                    }
                    // The power step uses its own layout with no image, and it reads its title and
                    // hint straight from string resources.
                    val itemView = View.inflate(requireContext(), R.layout.fragment_camera_v2_c500_install_guide_connect_power_layout, null)
                    val pageNote = itemView.findViewById<TextView>(R.id.install_guide_page_no)
                    val title = itemView.findViewById<TextView>(R.id.tv_title)
                    val content = itemView.findViewById<TextView>(R.id.tv_content)
                    pageNote.text = "4"
                    title.text = requireContext().getString(R.string.c500_connect_to_power)
                    content.text = requireContext().getString(R.string.c500_connect_to_power_hint)
                    mBinding.stepsContainer.addView(itemView)
                }
                // Way 2 follows way 1 but uses the way-two getters and its own title.
                2 -> {
                    mBinding.tvTitle.setText(R.string.c500_mounting_option_3)
                    for (i in (1..3)) {
                        val itemView = View.inflate(context, R.layout.fragment_camera_install_guide_item_layout, null)
                        val pageNote = itemView.findViewById<TextView>(R.id.install_guide_page_no)
                        val title = itemView.findViewById<TextView>(R.id.tv_title)
                        val content = itemView.findViewById<TextView>(R.id.tv_content)
                        val imageView = itemView.findViewById<ImageView>(R.id.iv_content)

                        pageNote.text = "$i"
                        title.setText(viewModel.getWayTwoStepTitle(i))
                        content.setText(viewModel.getWayTwoStepContent(i))
                        imageView.setImageResource(viewModel.getWayTwoStepImage(i))
                        mBinding.stepsContainer.addView(itemView)
                    }
                    val itemView = View.inflate(requireContext(), R.layout.fragment_camera_v2_c500_install_guide_connect_power_layout, null)
                    val pageNote = itemView.findViewById<TextView>(R.id.install_guide_page_no)
                    val title = itemView.findViewById<TextView>(R.id.tv_title)
                    val content = itemView.findViewById<TextView>(R.id.tv_content)
                    pageNote.text = "4"
                    title.text = requireContext().getString(R.string.c500_connect_to_power)
                    content.text = requireContext().getString(R.string.c500_connect_to_power_hint)
                    mBinding.stepsContainer.addView(itemView)
                }
                // Way 3 has only two steps, so its power step is labelled "3" instead of "4".
                3 -> {
                    mBinding.tvTitle.setText(R.string.c500_mounting_option_2)
                    for (i in (1..2)) {
                        val itemView = View.inflate(context, R.layout.fragment_camera_install_guide_item_layout, null)
                        val pageNote = itemView.findViewById<TextView>(R.id.install_guide_page_no)
                        val title = itemView.findViewById<TextView>(R.id.tv_title)
                        val content = itemView.findViewById<TextView>(R.id.tv_content)
                        val imageView = itemView.findViewById<ImageView>(R.id.iv_content)

                        pageNote.text = "$i"
                        title.setText(viewModel.getWayThreeStepTitle(i))
                        content.setText(viewModel.getWayThreeStepContent(i))
                        imageView.setImageResource(viewModel.getWayThreeStepImage(i))
                        mBinding.stepsContainer.addView(itemView)
                    }
                    val itemView = View.inflate(requireContext(), R.layout.fragment_camera_v2_c500_install_guide_connect_power_layout, null)
                    val pageNote = itemView.findViewById<TextView>(R.id.install_guide_page_no)
                    val title = itemView.findViewById<TextView>(R.id.tv_title)
                    val content = itemView.findViewById<TextView>(R.id.tv_content)
                    pageNote.text = "3"
                    title.text = requireContext().getString(R.string.c500_connect_to_power)
                    content.text = requireContext().getString(R.string.c500_connect_to_power_hint)
                    mBinding.stepsContainer.addView(itemView)
                }
            }
        }
    }

    /**
     * The primary button moves on to the live preview page.
     */
    override fun onPrimaryClick() {
        enterFragment(CameraPreviewFragment::class.java)
    }
}
