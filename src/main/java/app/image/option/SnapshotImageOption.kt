package app.image.option

import com.bumptech.glide.load.resource.bitmap.CircleCrop

/**
 * Glide transformation for camera preset snapshots: the snapshot is cropped to the round preset
 * button (width_preset_circle) it is shown in.
 */
class SnapshotImageOption : CircleCrop()
