/*
 * Shows a search message's related events, people and organizations in a full-height bottom sheet,
 * as three collapsible sections. Each section has its own card toggle, count label, empty hint and
 * RecyclerView backed by a separate RelatedEventAdapter with its own header row. onViewCreated
 * wires the toggles, opens every section, fills the adapters, shares the citation list among them,
 * and finally hides the list of any section with no entries. Tapping a reference opens it as a
 * read-only PDF or in a web view. Tapping a name starts a new chat with that name as its title.
 */
package com.dalrarix.main.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalrarix.common.model.Search
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseSheetDialogFragment
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.drawables
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.adapter.RelatedEventAdapter
import com.dalrarix.main.databinding.DialogSearchV2FormBinding
import com.dalrarix.main.databinding.EventHeaderViewBinding
import com.dalrarix.main.ui.activity.SearchChatActivity
import com.dalrarix.main.ui.activity.WebViewActivity
import com.dalrarix.main.utils.PdfLauncher
import com.dalrarix.main.utils.SearchQuotaManager
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.network.bean.SearchMessage
import com.dalrarix.network.params.SearchParams
import com.google.android.material.divider.MaterialDividerItemDecoration

/**
 * The default empty SearchMessage is what a system-recreated instance receives, and onCreate
 * dismisses that instance at once.
 */
class RelatedItemsDialog(private val item: SearchMessage = SearchMessage()) :
    BaseSheetDialogFragment<DialogSearchV2FormBinding>() {

    /**
     * Activity-scoped view model, created on first access and shared with other fragments of the
     * same activity.
     */
    private val viewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    /**
     * Expansion flags, false meaning collapsed; they change only by storing back the return value
     * of applyExpandState.
     */
    private var eventExpanded = false
    private var peopleExpanded = false
    private var orgExpanded = false

    /**
     * Assigned in onViewCreated; the citation block further down relies on all three already
     * existing.
     */
    private lateinit var eventAdapter: RelatedEventAdapter
    private lateinit var peoplesAdapter: RelatedEventAdapter
    private lateinit var orgAdapter: RelatedEventAdapter

    // 3 层 Header View Binding（事件 / 人物 / 组织）
    private lateinit var mHeadBinding: EventHeaderViewBinding
    private lateinit var mPeopleHeadBinding: EventHeaderViewBinding
    private lateinit var mOrgHeadBinding: EventHeaderViewBinding

     override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
         val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
         // 设置底部弹窗的行为
         val behavior = dialog.behavior
         // Not hideable, so dragging the sheet down does not close it; the back arrow is the
         // explicit way out.
         behavior.setHideable(false)
         behavior.setState(3)
         dialog.window?.setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
         return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        // One the system re-creates (rotation, process restore) has lost its message and closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bind = this.binding
        // 初始化 3 个独立的 Header
        initHeaderBindings()

        bind.ivBack.setThrottledClick {
            dismiss()
        }


        bind.layoutRelatedEvent.line.hide()
        bind.layoutRelatedEvent.root.show()
        bind.layoutRelatedPeople.root.show()
        bind.layoutRelatedOrganization.root.show()


        bind.layoutRelatedEvent.cvEvent.setThrottledClick {
            eventExpanded = applyExpandState(bind.layoutRelatedEvent.tvEventExpand, bind.layoutRelatedEvent.rvEvent, eventExpanded,  bind.layoutRelatedEvent.tvEventNum)
        }

        bind.layoutRelatedPeople.cvPeople.setThrottledClick {
            peopleExpanded = applyExpandState(bind.layoutRelatedPeople.tvPeopleExpand, bind.layoutRelatedPeople.rvPeople, peopleExpanded , bind.layoutRelatedPeople.tvPeopleNum)
        }

        bind.layoutRelatedOrganization.cvOrg.setThrottledClick {
            orgExpanded = applyExpandState(bind.layoutRelatedOrganization.tvOrgExpand, bind.layoutRelatedOrganization.rvOrg, orgExpanded, bind.layoutRelatedOrganization.tvOrgNum)
        }
        bind.layoutRelatedEvent.cvEvent.performClick()
        bind.layoutRelatedPeople.cvPeople.performClick()
        bind.layoutRelatedOrganization.cvOrg.performClick()

        // With no events the card stops taking clicks, the count is cleared and the empty hint
        // replaces the expand arrow; otherwise the count shows the list size, e.g. 4 events gives
        // "4".
        if(item.eventList.isEmpty()){
            bind.layoutRelatedEvent.cvEvent.isClickable = false
            bind.layoutRelatedEvent.tvEventNum.setText("")
            bind.layoutRelatedEvent.tvEventEmpty.show()
            bind.layoutRelatedEvent.tvEventExpand.hide()
        }else{
            bind.layoutRelatedEvent.tvEventNum.setText("${item.eventList.size}")
        }
        if(item.peopleList.isEmpty()){
            bind.layoutRelatedPeople.cvPeople.isClickable = false
            bind.layoutRelatedPeople.tvPeopleNum.setText("")
            bind.layoutRelatedPeople.tvPeopleEmpty.show()
            bind.layoutRelatedPeople.tvPeopleExpand.hide()
        }else{
            bind.layoutRelatedPeople.tvPeopleNum.setText("${item.peopleList.size}")
        }
        if(item.orgList.isEmpty()){
            bind.layoutRelatedOrganization.cvOrg.isClickable = false
            bind.layoutRelatedOrganization.tvOrgNum.setText("")
            bind.layoutRelatedOrganization.tvOrgEmpty.show()
            bind.layoutRelatedOrganization.tvOrgExpand.hide()
        }else{
            bind.layoutRelatedOrganization.tvOrgNum.setText("${item.orgList.size}")
        }

        eventAdapter = RelatedEventAdapter().apply {
            // The quota manager value is set before the null check, so it changes even when the
            // tapped reference is null.
            onReferenceClick = { item ->
                SearchQuotaManager.osVersion = "table"
                item?.let {
                    openReference(it)
                }
            }
            // 添加名称点击监听
            onNameClick = { name ->
                sendQuery(name)
            }
        }
        // The header is added before setData, so it sits above the rows.
        eventAdapter.addHeadView(mHeadBinding.root)

        bind.layoutRelatedEvent.rvEvent.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = eventAdapter
            addItemDecoration(MaterialDividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL).apply { isLastItemDecorated = true })
        }
        // Items are converted to the adapter's row type one-to-one, so the row count equals the
        // size shown in the count label.
        eventAdapter.setData(item.eventList.map { it.toRelatedItem() })


        peoplesAdapter = RelatedEventAdapter().apply {
            onReferenceClick = { item ->
                SearchQuotaManager.osVersion = "table"
                item?.let { openReference(it) } }
            // 添加名称点击监听
            onNameClick = { name ->
                sendQuery(name)
            }
        }
        peoplesAdapter.addHeadView(mPeopleHeadBinding.root)
        bind.layoutRelatedPeople.rvPeople.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = peoplesAdapter
            addItemDecoration(MaterialDividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL).apply { isLastItemDecorated = true })
        }
        peoplesAdapter.setData(item.peopleList.map { it.toRelatedItem() })


        orgAdapter = RelatedEventAdapter().apply {
            onReferenceClick = { item ->
                SearchQuotaManager.osVersion = "table"
                item?.let { openReference(it) } }
            // 添加名称点击监听
            onNameClick = { name ->
                sendQuery(name)
            }
        }
        orgAdapter.addHeadView(mOrgHeadBinding.root)
        bind.layoutRelatedOrganization.rvOrg.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = orgAdapter
            addItemDecoration(MaterialDividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL).apply { isLastItemDecorated = true })
        }
        orgAdapter.setData(item.orgList.map { it.toRelatedItem() })

        // Citations go to all three adapters only when the list is non-null and non-empty;
        // otherwise each adapter keeps its own default references.
        item.citation?.takeIf { it.isNotEmpty()}?.apply {
            eventAdapter.references = this
            peoplesAdapter.references = this
            orgAdapter.references = this
        }
        // These calls run after the expanding clicks, so empty sections end with a hidden list
        // whatever their flag says.
        bind.layoutRelatedEvent.rvEvent.setVisible(!item.eventList.isEmpty())
        bind.layoutRelatedPeople.rvPeople.setVisible(!item.peopleList.isEmpty())
        bind.layoutRelatedOrganization.rvOrg.setVisible(!item.orgList.isEmpty())

    }

    /**
     * 初始化 3 个独立的 Header ViewBinding
     */
    private fun initHeaderBindings() {
        // 事件 Header
        mHeadBinding = EventHeaderViewBinding.inflate(LayoutInflater.from(requireActivity()))
        // Each section gets its own inflated header because a view can have only one parent, so
        // one header cannot be shared by three RecyclerViews.
        mHeadBinding.eventName.setText("事件名称")
        mHeadBinding.eventInfo.setText("事件描述")
        // 组织 Header
        mOrgHeadBinding = EventHeaderViewBinding.inflate(LayoutInflater.from(requireActivity()))
        mOrgHeadBinding.eventName.setText("组织名称")
        mOrgHeadBinding.eventInfo.setText("概述")

        // 人物 Header
        mPeopleHeadBinding = EventHeaderViewBinding.inflate(LayoutInflater.from(requireActivity()))
        mPeopleHeadBinding.eventName.setText("人物名称")
        mPeopleHeadBinding.eventInfo.setText("概述")
    }
    /**
     * Both name-click callbacks route through here, so each name tap opens a new chat.
     */
    private fun sendQuery(query: String){
        startChat(query)
    }

    private fun applyExpandState(
        btn: TextView,
        rv: View,
        currentExpanded: Boolean,
        tv: TextView?
    ): Boolean {
        // Toggles and returns the new state, which the caller must store. From false: the count
        // label hides, the button text is cleared, the expanded arrow shows and the list appears,
        // and true is returned. From true: the reverse happens and false is returned.
        val newExpanded = !currentExpanded
        if (newExpanded) {
            tv?.hide()
            // The text is cleared in both branches, so the button shows only its end drawable.
            btn.text = ""
            btn.drawables(null, null, end = AndroidUtils.getDrawable2(DrawableIds.expandedArrow), null)
            rv.show()
        } else {
            tv?.show()
            btn.text = ""
            btn.drawables(null, null, end = AndroidUtils.getDrawable2(DrawableIds.collapsedArrow), null)
            rv.hide()
        }
        return newExpanded
    }

    fun openReference(item: SearchParams.ReferenceItem) {
        // PDFs open read-only with an empty query id. Any other reference opens its link in a web
        // view with an empty title, and a null link becomes an empty string.
        if (item.isPdf) {
            PdfLauncher.openReferencePdf(
                requireActivity(),
                queryId = "",
                item = item,
                isReadOnly = true
            )
        } else {
            WebViewActivity.start(requireActivity(), item.link.orEmpty(), "")
        }
    }

    fun startChat(text: String) {
        val appPreferences = AppPreferences
        // Overwrites the shared language style and think mode each time, before the chat activity
        // is started.
        appPreferences.setLanguageStyle("正常")
        appPreferences.setThinkMode("fast")
        // 确保已附加到 Activity
        requireActivity()
        // Starts a new chat with an empty conversation id.
        SearchChatActivity.start(requireActivity(), Search.Chat(title = text, conversationId = ""))
    }
}
