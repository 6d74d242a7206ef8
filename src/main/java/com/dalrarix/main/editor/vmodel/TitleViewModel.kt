package com.dalrarix.main.editor.vmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.z_2
import com.dalrarix.main.StyleIds

/**
 * The title holder is created on first access to title.
 */
class TitleViewModel(application: Application) : AndroidViewModel(application)  {

    /**
     * 懒加载
     */
    private val titleHolder = lazy { z_2(application.resources.getString(StyleIds.defaultTitle)) }

    fun setTitle(tabName: String){
        titleData.p(tabName)
    }

    /**
     * Restores the default title string resource.
     */
    fun resetTitle(){
        titleData.p(getApplication<Application>().resources.getString(StyleIds.defaultTitle))
    }

    val title get() = titleData
    private val titleData: z_2<String>
        get() = titleHolder.value
}
