/*
 * Builds the long, branching installation walkthrough between the line-up page and the power-on
 * page. The view model decides the content: isSdCardAvailable picks which equipment card opens the
 * list, and isWiringConfirmed picks both the title and which set of step texts and images follows.
 * Each branch appends to llIxvaFen, in order, an opening equipment card, a first run of numbered
 * steps, a shared install-camera card and a second run of steps. The primary button moves on to
 * CameraC720PowerOnFragment.
 */
package com.jaltatia.iot.view.quicksetup.camera.c720installguide.pages

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.camera.install.CameraC720IxvaFenViewData
import com.jaltatia.kasa_android.R

class CameraC720IxvaFenFragment : CameraC720IxvaFenCommonFragment() {

    /**
     * Supplies only the title resource; bindViewData sets it, and initView below then replaces it.
     */
    override fun getViewData(): CameraC720IxvaFenViewData {
        return CameraC720IxvaFenViewData(
            R.string.camera_before_install_ways_select_next
        )
    }

    override fun initView() {
        // super must run first because it binds the view data, and the title set right after has
        // to overwrite what that binding wrote.
        super.initView()
        mBinding.run {
            // The title follows the wiring answer: confirmed wiring keeps the select_next text
            // that getViewData also supplied, and otherwise select_third is shown.
            tvTitle.setText(
                if (viewModel.isWiringConfirmed()) R.string.camera_before_install_ways_select_next
                else R.string.camera_before_install_ways_select_third
            )
            // The SD card check chooses the opening card (no_line_box texts and image when false,
            // has_line_box when true) and which step family the view model is asked for. The
            // nested wiring check then sets the step counts.
            if (!viewModel.isSdCardAvailable()) {
                // Each row is inflated with a null root, so the item layout's own layout_*
                // attributes are not applied and addView gives it the container's default layout
                // params. requireContext throws IllegalStateException if the fragment is not
                // attached.
                llIxvaFen.addView(View.inflate(context, R.layout.fragment_camera_install_guide_equipment_item_layout, null).apply {
                    val tvTitle = findViewById<TextView>(R.id.install_guide_page_title)
                    val tvContent = findViewById<TextView>(R.id.tv_content)
                    val ivEquipment = findViewById<ImageView>(R.id.iv_equipment)
                    tvTitle.text = requireContext().getString(R.string.camera_before_install_mount_no_line_box_title_bracket)
                    tvContent.text = requireContext().getString(R.string.camera_before_install_mount_no_line_box_content_1)
                    ivEquipment.setImageResource(R.mipmap.c720_equipment_no_line_box_1)
                })
                // Wired with no SD card: 5 steps (indices 1 to 5), the install-camera card, then 3
                // steps (indices 6 to 8), which makes nine rows after the opening card.
                if (viewModel.isWiringConfirmed()) {
                    repeat(5) {
                        // repeat passes a zero-based counter, so it + 1 turns 0..4 into page
                        // labels and view-model indices 1 to 5. The same index feeds both the text
                        // and the image lookup, which keeps each picture paired with its step.
                        llIxvaFen.addView(View.inflate(context, R.layout.fragment_camera_install_guide_item_layout, null).apply {
                            val tvPageNo = findViewById<TextView>(R.id.install_guide_page_no)
                            // Typed as View because only its visibility changes; step rows hide
                            // the item's title and show just the number, text and image.
                            val tvTitle = findViewById<View>(R.id.tv_title)
                            val tvContent = findViewById<TextView>(R.id.tv_content)
                            val ivContent = findViewById<ImageView>(R.id.iv_content)
                            tvPageNo.text = "${it + 1}"
                            tvTitle.visibility = View.GONE
                            tvContent.text = viewModel.getGuideStepText(it + 1, requireActivity())
                            ivContent.setImageResource(viewModel.getWiredWallMountImage(it + 1))
                        })
                    }
                    // The install-camera card is the same in all four branches
                    // (c500_install_camera title, has_line_box_content_2 text, has_line_box_2
                    // image) and separates the two step runs.
                    llIxvaFen.addView(View.inflate(context, R.layout.fragment_camera_install_guide_equipment_item_layout, null).apply {
                        val tvTitle = findViewById<TextView>(R.id.install_guide_page_title)
                        val tvContent = findViewById<TextView>(R.id.tv_content)
                        val ivEquipment = findViewById<ImageView>(R.id.iv_equipment)
                        tvTitle.text = requireContext().getString(R.string.c500_install_camera)
                        tvContent.text = requireContext().getString(R.string.camera_before_install_mount_has_line_box_content_2)
                        ivEquipment.setImageResource(R.mipmap.c720_equipment_has_line_box_2)
                    })
                    // Steps after mounting continue the guide but restart the page numbering
                    repeat(3) {
                        llIxvaFen.addView(View.inflate(context, R.layout.fragment_camera_install_guide_item_layout, null).apply {
                            val tvPageNo = findViewById<TextView>(R.id.install_guide_page_no)
                            val tvTitle = findViewById<View>(R.id.tv_title)
                            val tvContent = findViewById<TextView>(R.id.tv_content)
                            val ivContent = findViewById<ImageView>(R.id.iv_content)
                            tvPageNo.text = "${it + 1}"
                            tvTitle.visibility = View.GONE
                            // Offset 6 continues the view-model sequence right after the five
                            // earlier steps, so counter 0..2 reads indices 6, 7 and 8 while the
                            // labels show 1, 2 and 3.
                            tvContent.text = viewModel.getGuideStepText(it + 6, requireActivity())
                            ivContent.setImageResource(viewModel.getWiredWallMountImage(it + 6))
                        })
                    }
                } else {
                    // Not wired, no SD card: the alternate step texts with wireless overhang
                    // images, 5 steps (1 to 5), the card, then 2 steps (6 and 7).
                    repeat(5) {
                        llIxvaFen.addView(View.inflate(context, R.layout.fragment_camera_install_guide_item_layout, null).apply {
                            val tvPageNo = findViewById<TextView>(R.id.install_guide_page_no)
                            val tvTitle = findViewById<View>(R.id.tv_title)
                            val tvContent = findViewById<TextView>(R.id.tv_content)
                            val ivContent = findViewById<ImageView>(R.id.iv_content)
                            tvPageNo.text = "${it + 1}"
                            tvTitle.visibility = View.GONE
                            tvContent.text = viewModel.getAlternateGuideStepText(it + 1, requireActivity())
                            ivContent.setImageResource(viewModel.getWirelessOverhangMountImage(it + 1))
                        })
                    }
                    llIxvaFen.addView(View.inflate(context, R.layout.fragment_camera_install_guide_equipment_item_layout, null).apply {
                        val tvTitle = findViewById<TextView>(R.id.install_guide_page_title)
                        val tvContent = findViewById<TextView>(R.id.tv_content)
                        val ivEquipment = findViewById<ImageView>(R.id.iv_equipment)
                        tvTitle.text = requireContext().getString(R.string.c500_install_camera)
                        tvContent.text = requireContext().getString(R.string.camera_before_install_mount_has_line_box_content_2)
                        ivEquipment.setImageResource(R.mipmap.c720_equipment_has_line_box_2)
                    })
                    repeat(2) {
                        llIxvaFen.addView(View.inflate(context, R.layout.fragment_camera_install_guide_item_layout, null).apply {
                            val tvPageNo = findViewById<TextView>(R.id.install_guide_page_no)
                            val tvTitle = findViewById<View>(R.id.tv_title)
                            val tvContent = findViewById<TextView>(R.id.tv_content)
                            val ivContent = findViewById<ImageView>(R.id.iv_content)
                            tvPageNo.text = "${it + 1}"
                            tvTitle.visibility = View.GONE
                            // Counter 0 and 1 read indices 6 and 7 and are labelled 1 and 2.
                            tvContent.text = viewModel.getAlternateGuideStepText(it + 6, requireActivity())
                            ivContent.setImageResource(viewModel.getWirelessOverhangMountImage(it + 6))
                        })
                    }
                }
            } else {
                // With an SD card, the opening card uses the has_line_box title, the content_1
                // text and the has_line_box_1 image instead.
                llIxvaFen.addView(View.inflate(context, R.layout.fragment_camera_install_guide_equipment_item_layout, null).apply {
                    val tvTitle = findViewById<TextView>(R.id.install_guide_page_title)
                    val tvContent = findViewById<TextView>(R.id.tv_content)
                    val ivEquipment = findViewById<ImageView>(R.id.iv_equipment)
                    tvTitle.text = requireContext().getString(R.string.camera_before_install_mount_has_line_box_title_bracket)
                    tvContent.text = requireContext().getString(R.string.camera_before_install_mount_has_line_box_content_1)
                    ivEquipment.setImageResource(R.mipmap.c720_equipment_has_line_box_1)
                })
                // Wired with an SD card: wired overhang texts and images, 3 steps (1 to 3), the
                // card, then 2 steps (4 and 5).
                if (viewModel.isWiringConfirmed()) {
                    repeat(3) {
                        llIxvaFen.addView(View.inflate(context, R.layout.fragment_camera_install_guide_item_layout, null).apply {
                            val tvPageNo = findViewById<TextView>(R.id.install_guide_page_no)
                            val tvTitle = findViewById<View>(R.id.tv_title)
                            val tvContent = findViewById<TextView>(R.id.tv_content)
                            val ivContent = findViewById<ImageView>(R.id.iv_content)
                            tvPageNo.text = "${it + 1}"
                            tvTitle.visibility = View.GONE
                            tvContent.text = viewModel.getWiredOverhangMountImageText(it + 1, requireActivity())
                            ivContent.setImageResource(viewModel.getWiredOverhangMountImage(it + 1))
                        })
                    }
                    llIxvaFen.addView(View.inflate(context, R.layout.fragment_camera_install_guide_equipment_item_layout, null).apply {
                        val tvTitle = findViewById<TextView>(R.id.install_guide_page_title)
                        val tvContent = findViewById<TextView>(R.id.tv_content)
                        val ivEquipment = findViewById<ImageView>(R.id.iv_equipment)
                        tvTitle.text = requireContext().getString(R.string.c500_install_camera)
                        tvContent.text = requireContext().getString(R.string.camera_before_install_mount_has_line_box_content_2)
                        ivEquipment.setImageResource(R.mipmap.c720_equipment_has_line_box_2)
                    })
                    repeat(2) {
                        llIxvaFen.addView(View.inflate(context, R.layout.fragment_camera_install_guide_item_layout, null).apply {
                            val tvPageNo = findViewById<TextView>(R.id.install_guide_page_no)
                            val tvTitle = findViewById<View>(R.id.tv_title)
                            val tvContent = findViewById<TextView>(R.id.tv_content)
                            val ivContent = findViewById<ImageView>(R.id.iv_content)
                            tvPageNo.text = "${it + 1}"
                            tvTitle.visibility = View.GONE
                            // it + 4 follows the three earlier steps, so counter 0 and 1 give
                            // indices 4 and 5, labelled 1 and 2.
                            tvContent.text = viewModel.getWiredOverhangMountImageText(it + 4, requireActivity())
                            ivContent.setImageResource(viewModel.getWiredOverhangMountImage(it + 4))
                        })
                    }
                } else {
                    // Not wired, with an SD card: line-box texts and images, 2 steps (1 and 2),
                    // the card, then 2 steps (3 and 4).
                    repeat(2) {
                        llIxvaFen.addView(View.inflate(context, R.layout.fragment_camera_install_guide_item_layout, null).apply {
                            val tvPageNo = findViewById<TextView>(R.id.install_guide_page_no)
                            val tvTitle = findViewById<View>(R.id.tv_title)
                            val tvContent = findViewById<TextView>(R.id.tv_content)
                            val ivContent = findViewById<ImageView>(R.id.iv_content)
                            tvPageNo.text = "${it + 1}"
                            tvTitle.visibility = View.GONE
                            tvContent.text = viewModel.getLineBoxStepText(it + 1, requireActivity())
                            ivContent.setImageResource(viewModel.getLineBoxStepImage(it + 1))
                        })
                    }
                    llIxvaFen.addView(View.inflate(context, R.layout.fragment_camera_install_guide_equipment_item_layout, null).apply {
                        val tvTitle = findViewById<TextView>(R.id.install_guide_page_title)
                        val tvContent = findViewById<TextView>(R.id.tv_content)
                        val ivEquipment = findViewById<ImageView>(R.id.iv_equipment)
                        tvTitle.text = requireContext().getString(R.string.c500_install_camera)
                        tvContent.text = requireContext().getString(R.string.camera_before_install_mount_has_line_box_content_2)
                        ivEquipment.setImageResource(R.mipmap.c720_equipment_has_line_box_2)
                    })
                    repeat(2) {
                        llIxvaFen.addView(View.inflate(context, R.layout.fragment_camera_install_guide_item_layout, null).apply {
                            val tvPageNo = findViewById<TextView>(R.id.install_guide_page_no)
                            val tvTitle = findViewById<View>(R.id.tv_title)
                            val tvContent = findViewById<TextView>(R.id.tv_content)
                            val ivContent = findViewById<ImageView>(R.id.iv_content)
                            tvPageNo.text = "${it + 1}"
                            tvTitle.visibility = View.GONE
                            // Offset 3 follows the two earlier line-box steps, mapping counter 0
                            // and 1 to indices 3 and 4.
                            tvContent.text = viewModel.getLineBoxStepText(it + 3, requireActivity())
                            ivContent.setImageResource(viewModel.getLineBoxStepImage(it + 3))
                        })
                    }
                }
            }
        }
    }

    /**
     * Every branch leads on to the power-on page; the step layout chosen above does not change the
     * destination.
     */
    override fun onPrimaryClick() {
        startPage(CameraC720PowerOnFragment::class.java)
    }

}
