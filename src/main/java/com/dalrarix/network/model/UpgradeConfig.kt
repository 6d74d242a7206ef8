/*
 * Holds an app update configuration and a set of built-in default lists. UpgradeConfig turns raw
 * Int flags into decisions. hasNewVersion compares the Android build number with the installed
 * version code, canShowDialog also requires the check-update switch, and isExamining picks the
 * review flag that matches the current distribution channel. The top-level lists give fixed
 * defaults for model choices, language styles, prompt templates, scholar filters and export
 * options. Kotlin builds all of them together when the file's top-level properties are first
 * initialized.
 */
package com.dalrarix.network.model

import config.UrlConfig
import app.lifecycle.ScreenUtils
import com.dalrarix.framework.utils.AppGlobals

/**
 * Each getter below treats an Int flag as set only when it equals exactly 1, so 0, 2 or any other
 * value all read as false. The getters are recomputed on every access, so they always reflect the
 * installed app and the channel at the moment of the call.
 */
data class UpgradeConfig(
    val androidBuildNumber: Int,
    val androidUpdateDes: String,
    val androidUpdateUrl: String,
    val androidVersion: String,
    val forceLogin: Int,
    val id: String,
    val iosBuildNumber: Int,
    val iosUpdateDes: String,
    val iosUpdateUrl: String,
    val iosVersion: String,
    val is360Examining: Int,
    val isALiExamining: Int,
    val isAndroidCanCheckUpdate: Int,
    val isAndroidForceUpdate: Int,
    val isAppleExamining: Int,
    val isBaiDuExamining: Int,
    val isContentSuggestOpen: Int,
    val isHuaWeiExamining: Int,
    val isIosCanCheckUpdate: Int,
    val isIosForceUpdate: Int,
    val isLenovoExamining: Int,
    val isOppoExamining: Int,
    val isSamsungExamining: Int,
    val isTencentExamining: Int,
    val isVivoExamining: Int,
    val isXiaoMiExamining: Int,
    val extra: String
) {
    /**
     * Declared in the class body rather than the constructor, so the generated equals, hashCode,
     * toString and copy ignore it. A copy() therefore starts with extraParam back at null.
     */
    var extraParam: Extra? = null

    //能否显示升级弹框
    val canShowDialog: Boolean
        get() = isAndroidCanCheckUpdate == 1 && hasNewVersion

    /**
     * Strictly greater than, so an equal build number means no update. For example,
     * androidBuildNumber 120 against an installed version code of 118 gives true, but 118 against
     * 118 gives false. canShowDialog depends on this value, so changing the comparison also
     * changes when the dialog may appear.
     */
    val hasNewVersion: Boolean
        get() = androidBuildNumber > ScreenUtils.getVersionCode(AppGlobals.appContext)

    //是否审核中
    val isExamining: Boolean
        get() {
            // The channel names are matched exactly, including case, so "Huawei" falls through to
            // false. "honor" deliberately reuses the HuaWei flag: with channel "honor" and
            // isHuaWeiExamining = 1 the result is true. Any channel not listed here gives false.
            return when(ScreenUtils.getChannel()){
                "tencent" -> isTencentExamining == 1
                "huaWei" -> isHuaWeiExamining == 1
                "lenovo" -> isLenovoExamining == 1
                "xiaoMi" -> isXiaoMiExamining == 1
                "aLi" -> isALiExamining == 1
                "c360" -> is360Examining == 1
                "oppo" -> isOppoExamining == 1
                "vivo" -> isVivoExamining == 1
                "baiDu" -> isBaiDuExamining == 1
                "honor" -> isHuaWeiExamining == 1
                "samsung" -> isSamsungExamining == 1
                else -> false
            }
        }

    /**
     * 是否强更
     */
    fun isForceUpgrade(): Boolean{
        // Reads only the force flag and never consults hasNewVersion or isAndroidCanCheckUpdate. A
        // value of 1 therefore reports a forced update even when the installed build is already
        // current.
        return isAndroidForceUpdate == 1
    }
}


/**
 * The first entry omits value, so it takes Model's default for that parameter. The trailing true
 * in the second entry is passed by position after named arguments, so it binds to Model's fourth
 * parameter.
 */
val DEFAULT_MODELS = listOf(
    Model(
        name = "极速",
        des = "快如闪电，直给答案"
    ),
    Model(
        name = "极速·思考",
        des = "快速思考，智力在线",
        value = "fast_thinking",
        true
    ),
    Model(
        name = "长思考·R1",
        des = "DeepSeek-R1-0528模型",
        value = "ds-r1",
    )
)

/**
 * The first entry again passes a positional true into Model's fourth parameter. "fast" here is
 * labelled 快思考, while DEFAULT_NEW_MODELS uses the same value "fast" for 极速. Lookups by value must
 * not mix the two lists.
 */
val DEFAULT_DEEP_MODELS = listOf(
    Model(
        name = "快思考",
        des = "快速思考，强信息整合能力",
        value = "fast",
        true
    ),
    Model(
        name = "长思考",
        des = "适用于数学和逻辑推理问题",
        value = "slow"
    ),
)

/**
 * value repeats name here, so the label doubles as the value. Exactly one entry, "正常", is the
 * default.
 */
val DEFAULT_LANGUE_STYLES_MODELS = listOf(
    Model(
        name = "正常",
        des = "乐观灵活型",
        value = "正常",
        isDefault = true
    ),
    Model(
        name = "书面",
        des = "结构严谨型",
        value = "书面",
        isDefault = false
    ),
    Model(
        name = "口语",
        des = "日常聊天型",
        value = "口语",
        isDefault = false
    ),
    Model(
        name = "犀利",
        des = "犀利毒舌型",
        value = "犀利",
        isDefault = false
    ),
    Model(
        name = "温暖",
        des = "善解人意型",
        value = "温暖",
        isDefault = false
    )
)

/**
 * Exactly one entry, "fast_thinking", is the default. Only "ds-r1" carries the R1 label, and only
 * "fast" is outside the thinking group.
 */
val DEFAULT_NEW_MODELS = listOf(
    Model(
        name = "极速",
        des = "快如闪电，直给答案",
        value = "fast",
        hasThinking = false,
        isR1 = false,
        isDefault = false
    ),
    Model(
        name = "快思考",
        des = "快速思考，强信息整合能力",
        value = "fast_thinking",
        hasThinking = true,
        isR1 = false,
        isDefault = true
    ),
    Model(
        name = "长思考",
        des = "DeepSeek-V3.1 模型",
        value = "ds-v3.1",
        hasThinking = true,
        isR1 = false,
        isDefault = false
    ),
    Model(
        name = "长思考·R1",
        des = "DeepSeek-R1-0528模型",
        value = "ds-r1",
        hasThinking = true,
        isR1 = true,
        isDefault = false
    )
)


/**
 * Starts empty. As a top-level var, any code can replace the whole list, and readers see whatever
 * was assigned last.
 */
var DEFAULT_CUSTOM_SKILLS: List<CustomDataItem> = emptyList()

/**
 * In each template, every 【key】 token matches the first argument of one of that item's Variables.
 * For example, the song template uses 【theme】 and 【element】, and its two Variables begin with
 * "theme" and "element". Icon URLs are built with UrlConfig.host when this file's properties are
 * initialized, not on each read. Only the image-editing item sets a non-null imageProps and an
 * extra. Several example strings end in a trailing space, which is kept as it stands. The list is
 * a var, so the whole list can be reassigned at runtime.
 */
var DEFAULT_CAN_DO: List<CustomDataItem> = listOf(
    CustomDataItem(
        id = "8659110988388966400",
        name = "歌曲生成",
        template = "帮我生成一首歌，主题是【theme】，必须要有的元素是【element】",
        icon = "${UrlConfig.host("cdn.assets.example")}/icons/temp-music.png",
        type = "text",
        variables = listOf(
            Variable(
                "theme",
                "主题",
                "冬日里的分手信 ",
                "text",
                true
            ),
            Variable(
                "element",
                "元素",
                "雪花、冬季、过期的信件 ",
                "text",
                true
            )
        ),
        imageProps = null
    ),

    CustomDataItem(
        id = "8659111227422351360",
        name = "翻译",
        template = "翻译：【sentence】",
        icon = "${UrlConfig.host("cdn.assets.example")}/icons/temp-translate.png",
        type = "translate",
        variables = listOf(
            Variable(
                "sentence",
                "句子",
                "おはようございます。 ",
                "text",
                true
            )
        ),
        imageProps = null
    ),

    CustomDataItem(
        id = "8659111249018822656",
        name = "图像修改",
        template = "去掉【who】，【then】",
        icon = "${UrlConfig.host("cdn.assets.example")}/icons/temp-image-edit.png",
        type = "image",
        variables = listOf(
            Variable(
                "who",
                "男生",
                "男生 ",
                "text",
                true
            ),
            Variable(
                "then",
                "然后",
                "只留女生手里拿着一大束鲜花，对着镜头微笑",
                "text",
                true
            )
        ),
        imageProps = ImageProps(
            label = "原图",
            description = "描述你想创作的内容",
            exampleImages = listOf(
                "${UrlConfig.host("cdn.assets.example")}/images/example/1.png"
            )
        ),
        extra = SearchTemplateExtra()
    ),

    CustomDataItem(
        id = "8659853845059624960",
        name = "解方程",
        template = "解方程【function】，画出函数图。",
        icon = "${UrlConfig.host("cdn.assets.example")}/icons/temp-math.png",
        type = "text",
        variables = listOf(
            Variable(
                "function",
                "函数",
                "f(x)=x^3-6x+sin(x) ",
                "text",
                true
            )
        ),
        imageProps = null
    ),

    CustomDataItem(
        id = "8659854463392309248",
        name = "写论文",
        template = "写一份关于 【name】结构严谨的论文，字数【length】字。",
        icon = "${UrlConfig.host("cdn.assets.example")}/icons/temp-paper.png",
        type = "text",
        variables = listOf(
            Variable(
                "name",
                "name",
                "食品安全",
                "text",
                true
            ),
            Variable(
                "length",
                "length",
                "2000",
                "text",
                true
            )
        ),
        imageProps = null
    ),

    CustomDataItem(
        id = "8659857678619926528",
        name = "游戏",
        template = "给我写一个美观的【name】游戏。",
        icon = "${UrlConfig.host("cdn.assets.example")}/icons/temp-game.png",
        type = "text",
        variables = listOf(
            Variable(
                "name",
                "name",
                "flappy bird",
                "text",
                true
            )
        ),
        imageProps = null
    ),

    CustomDataItem(
        id = "8659857958904291328",
        name = "编程",
        template = "创建一个【name】，用html的方式展示。",
        icon = "${UrlConfig.host("cdn.assets.example")}/icons/temp-programming.png",
        type = "text",
        variables = listOf(
            Variable(
                "name",
                "name",
                "精美的苹果计时器",
                "text",
                true
            )
        ),
        imageProps = null
    ),

    CustomDataItem(
        id = "8659858086637625344",
        name = "地图",
        template = "帮我把【name】在地图上标出来。 ",
        icon = "${UrlConfig.host("cdn.assets.example")}/icons/temp-map.png",
        type = "text",
        variables = listOf(
            Variable(
                "name",
                "name",
                "李白当年\"烟花三月下扬州\"一路游山玩水的路线",
                "text",
                true
            )
        ),
        imageProps = null
    ),

    CustomDataItem(
        id = "8659858565983657984",
        name = "总结网页",
        template = "帮我总结一下【url】写了什么。",
        icon = "${UrlConfig.host("cdn.assets.example")}/icons/temp-webpage.png",
        type = "text",
        variables = listOf(
            Variable(
                "url",
                "url",
                "输入网页链接",
                "text",
                true
            )
        ),
        imageProps = null
    ),

    CustomDataItem(
        id = "8659859019580858368",
        name = "发邮件",
        template = "帮我整理一下【what】，写完以后发送邮件给【who】。",
        icon = "${UrlConfig.host("cdn.assets.example")}/icons/temp-email.png",
        type = "text",
        variables = listOf(
            Variable(
                "what",
                "what",
                "今日的新闻",
                "text",
                true
            ),
            Variable(
                "who",
                "who",
                "请填写收件人",
                "text",
                true
            )
        ),
        imageProps = null
    ),

    CustomDataItem(
        id = "8659860278063423488",
        name = "心理",
        template = "你是一名心理测评设计师，请先出【count】道简短的人格测试题，提供4个选项。等我选择后，再告诉我对应的人格解析。请控制语言轻松、有趣。",
        icon = "${UrlConfig.host("cdn.assets.example")}/icons/temp-plug.png",
        type = "text",
        variables = listOf(
            Variable(
                "count",
                "count",
                "3",
                "text",
                true
            )
        ),
        imageProps = null
    ),

    CustomDataItem(
        id = "8659861044597645312",
        name = "分析师",
        template = "你是一名表格分析大师，请帮我制作【item1】和【item2】的对比分析表格。\n要求：\n1. 表格清晰对比两者的主要特点、优势、劣势。\n2. 可以补充维度（如价格、性能、用户体验、风险点等），让对比更全面。\n3. 表格下方用简短文字总结两者的适用场景和推荐结论",
        icon = "${UrlConfig.host("cdn.assets.example")}/icons/temp-analysis.png",
        type = "text",
        variables = listOf(
            Variable(
                "item1",
                "item1",
                "特斯拉Model 3",
                "text",
                true
            ),
            Variable(
                "item2",
                "item2",
                "小米su7",
                "text",
                true
            )
        ),
        imageProps = null
    )

)

/**
 * ScholarFilterConfig is built with its no-argument constructor and then filled in through apply,
 * so any property not assigned here keeps the default the class gives it.
 */
val DEFAULT_SCHOLAR_FILTER = listOf(
    ScholarFilterConfig().apply {
        this.configLabel = "所有文献"
        this.configValue  = "all"
        // Only the "all" entry sets defaultSelect, which makes it the sole filter marked selected
        // at the start.
        this.defaultSelect = true
    },
    ScholarFilterConfig().apply {
        this.configLabel = "中文库"
        this.configValue  = "zh"
    },
    ScholarFilterConfig().apply {
        this.configLabel = "英文库"
        this.configValue  = "en"
        // description holds an escaped JSON object literal as plain text, not display text. It has
        // a pro key set to false and an underline key set to true. Only the English-library entry
        // assigns a description.
        this.description = "{\"pro\": false, \"underline\": true}"
    },
    ScholarFilterConfig().apply {
        this.configLabel = "PubMed"
        // configValue is the lowercase key carried alongside the label; the four values all, zh,
        // en and pubmed are distinct.
        this.configValue  = "pubmed"
    },
)

/**
 * Exactly one option, presentationPDF, starts enabled.
 */
val DEFAULT_EXPORT_OPTIONS = listOf(
    ExportOption(type = "learnPPT", enable = false),
    ExportOption(type = "learnVideo", enable = false),
    ExportOption(type = "presentationPPT", enable = false),
    ExportOption(type = "presentationPDF", enable = true),
)
