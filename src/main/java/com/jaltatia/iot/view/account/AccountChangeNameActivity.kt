package com.jaltatia.iot.view.account

import com.jaltatia.libbaseui.base.core.BaseActivity

/**
 * The account's change-name page, opened from the account screen's name row.
 */
class AccountChangeNameActivity : BaseActivity()
