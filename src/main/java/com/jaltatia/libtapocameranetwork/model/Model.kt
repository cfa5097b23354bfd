package com.jaltatia.libtapocameranetwork.model

import com.jaltatia.libtapocameranetwork.util.HashUtil

// Retypes the response when it answers the given method, otherwise null.
@Suppress("UNCHECKED_CAST")
internal fun <R> Response<*>.safeCast(method: Method): Response<R>? = if (this.method == method.value) {
    // The cast is unchecked, so a wrong R only fails later where the result is used.
    repack(result = result as R)
} else {
    null
}

// Replaces a plain password with its digest once; already hashed accounts are returned as they are.
internal fun Account.passwordDigest() = if (hashed) {
    // Checking the flag first keeps an already hashed password from being digested twice.
    this
} else {
    copy(
        password = HashUtil.digest(password),
        hashed = true,
    )
}
