/*
 * Returns a new MainRepository on every invocation, so no instance is shared.
 */
package com.dalrarix.main.viewmodel

import com.dalrarix.main.MainRepository

internal object RepositoryProvider : Function0<MainRepository> {
    override fun invoke(): MainRepository = MainRepository()
}
