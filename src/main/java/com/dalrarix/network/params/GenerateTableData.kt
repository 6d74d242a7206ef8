/*
 * A parsed table whose headers, rows and generated headers are all nullable. It renders either as
 * an HTML table or as Markdown text. Both renderers lay out cells by looking up each header in the
 * row map. Each cell shows its value followed by its reference numbers, written as [[n]].
 */
package com.dalrarix.network.params

import java.io.Serializable

// 解析后数据模型
class GenerateTableData: Serializable{
    // 表格列
    var headers: List<String>? = null
    // 表格内容
    var rows: List<Map<String, TableItem>>? = null
    // 生成的表格列名
    var generateTableHeaders: List<String>? = null

    fun toHtmlTable(): String {
        val htmlBuilder = StringBuilder()

        htmlBuilder.append("<table>")

        // The thead is written only when headers is non-null, and the tbody only when rows is
        // non-null. A table with neither becomes "<table></table>".
        headers?.let { headers ->
            htmlBuilder.append("<thead><tr>")
            headers.forEach { header ->
                htmlBuilder.append("<th>$header</th>")
            }
            htmlBuilder.append("</tr></thead>")
        }

        rows?.let { rows ->
            htmlBuilder.append("<tbody>")
            rows.forEach { row ->
                htmlBuilder.append("<tr>")
                // Cells follow headers when present, else the row map's order. A missing key
                // gives an empty cell.
                (headers?.map { row[it] } ?: row.values.toList()).forEach { tableItem ->
                    htmlBuilder.append("<td>${tableItem?.value ?: ""}")

                    // Reference numbers sit in the same cell, after the value. A value "x" with
                    // refs [1,2] gives "<td>x[[1]][[2]]</td>".
                    tableItem?.referenceNums?.forEach { refNum ->
                        htmlBuilder.append("[[$refNum]]")
                    }

                    htmlBuilder.append("</td>")
                }
                htmlBuilder.append("</tr>")
            }
            htmlBuilder.append("</tbody>")
        }

        htmlBuilder.append("</table>")
        return htmlBuilder.toString()
    }

    fun toMarkdown(): String {
        val markdownBuilder = StringBuilder()
        // Headers A and B give "| A | B |" and then "|---|---|". When headers is null, both lines
        // are empty but their newlines are still written.
        markdownBuilder.append(headers?.joinToString(" | ", "| ", " |") ?: "")
        markdownBuilder.append("\n")
        markdownBuilder.append(headers?.joinToString(" | ", "|", "|") { "---" } ?: "")
        markdownBuilder.append("\n")
        // Headers A and B, with A = "x" and refs [3] and no B, give "| x [[3]] |   |".
        rows?.forEach { row ->
            (headers?.map { row[it] } ?: row.values.toList()).forEach { tableItem ->
                markdownBuilder.append("| ${tableItem?.value ?: ""} ")
                tableItem?.referenceNums?.forEach { refNum ->
                    markdownBuilder.append("[[$refNum]]")
                }
                markdownBuilder.append(" ")
            }
            markdownBuilder.append("|\n")
        }
        return markdownBuilder.toString()
    }

    override fun toString(): String {
        return "GenerateTableData(headers=$headers, rows=$rows, generateTableHeaders=$generateTableHeaders)"
    }


}
