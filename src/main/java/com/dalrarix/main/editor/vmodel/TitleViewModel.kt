/*
 * Holds the editor title as LiveData that is created on first access with the default title
 * string; setTitle replaces the title and resetTitle restores the default.
 */
package com.dalrarix.main.editor.vmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dalrarix.main.StyleIds

class TitleViewModel(application: Application) : AndroidViewModel(application)  {

    /**
     * 懒加载
     */
    private val titleHolder = lazy { MutableLiveData(application.resources.getString(StyleIds.defaultTitle)) }

    fun setTitle(tabName: String){
        titleData.setValue(tabName)
    }

    fun resetTitle(){
        titleData.setValue(getApplication<Application>().resources.getString(StyleIds.defaultTitle))
    }

    /**
     * title and titleData both return the same lazily created LiveData instance.
     */
    val title get() = titleData
    private val titleData: MutableLiveData<String>
        get() = titleHolder.value
}
