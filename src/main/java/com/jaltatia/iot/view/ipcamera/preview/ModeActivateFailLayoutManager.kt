/*
 * A LinearLayoutManager subclass built without a context, through a protected constructor.
 */
package com.jaltatia.iot.view.ipcamera.preview

import androidx.recyclerview.widget.LinearLayoutManager

class ModeActivateFailLayoutManager protected constructor() : LinearLayoutManager(null)
