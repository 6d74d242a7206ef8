package com.dalrarix.common.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 搜搜模块提供的服务
 */
interface ISearchService : IProvider
