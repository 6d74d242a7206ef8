/*
 * Passes when canViewKnowledgeList is set and, for unsubscribed users, canViewFile is also set.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.Permission

val KnowledgeListFilter: (Permission) -> Boolean = {
    (it.subscribed && it.canViewKnowledgeList)
            || (!it.subscribed && it.canViewKnowledgeList && it.canViewFile)
}
