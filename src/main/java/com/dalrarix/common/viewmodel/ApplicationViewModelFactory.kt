/*
 * Builds view models by reflection for a ViewModelProvider. It first tries a public constructor
 * taking the Application, then a public no-argument one.
 */
package com.dalrarix.common.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ApplicationViewModelFactory(
    private val app: Application
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return try {
            modelClass.getConstructor(Application::class.java).newInstance(app)
        } catch (e: NoSuchMethodException) {
            // Exceptions thrown here, including a failing no-argument constructor, escape as they
            // are and are not wrapped below.
            try {
                modelClass.getConstructor().newInstance()
            } catch (e: NoSuchMethodException) {
                throw IllegalArgumentException("No suitable constructor found for ${modelClass.name}")
            }
        } catch (e: Exception) {
            // Wraps only failures of the Application-constructor path, such as that constructor
            // throwing.
            throw RuntimeException("Cannot create instance of ${modelClass.name}", e)
        }
    }
}
