package com.dalrarix.main.viewmodel

/**
 * The topic and file operations whose results TopicViewModel hands to its screens as (operation, response) pairs.
 */
enum class TopicOperation {
    AddCover, ChangeByUser, ChangeCover, CopyFile, Create, Delete, DeleteCover, DeleteFile, Edit, MoveArticle,
    MoveFile, Quit, ShareHide
}

/** The same operations under the name some screens use. */
typealias FileOpType = TopicOperation

/** The same operations under the name the copy and move results use. */
typealias CopyOperation = TopicOperation
