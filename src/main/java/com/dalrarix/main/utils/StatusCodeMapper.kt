/*
 * Turns a status code string into the matching DrawableIds.statusNNN value with one exact-match
 * when expression, and uses DrawableIds.status104 for any code it does not list.
 */
package com.dalrarix.main.utils

import com.dalrarix.main.DrawableIds

object StatusCodeMapper {

    /**
     * Matching is exact on the string, so " 100" or "0100" fall to the else branch; for example,
     * "301" returns DrawableIds.status301, while "105", which sits in a gap between listed codes,
     * returns DrawableIds.status104.
     */
    fun mapCode(code: String): Int {
        // The listed codes are 100–104, 150–153, 300–318, 350–351, 399, 400–410, 456–457, 499,
        // 500–504, 507–515, 900–901 and 999, each mapped to the field with the same digits;
        // because else also yields status104, an unknown code and "104" give the same result, and
        // adding a code needs both a branch here and the matching DrawableIds field.
        return when (code) {
            "100" -> DrawableIds.status100

            "101" -> DrawableIds.status101
            "102" -> DrawableIds.status102
            "103" -> DrawableIds.status103
            "104" -> DrawableIds.status104

            "150" -> DrawableIds.status150
            "151" -> DrawableIds.status151
            "152" -> DrawableIds.status152

            "153" -> DrawableIds.status153

            "300" -> DrawableIds.status300
            "301" -> DrawableIds.status301
            "302" -> DrawableIds.status302
            "303" -> DrawableIds.status303
            "304" -> DrawableIds.status304
            "305" -> DrawableIds.status305
            "306" -> DrawableIds.status306
            "307" -> DrawableIds.status307
            "308" -> DrawableIds.status308
            "309" -> DrawableIds.status309
            "310" -> DrawableIds.status310
            "311" -> DrawableIds.status311
            "312" -> DrawableIds.status312
            "313" -> DrawableIds.status313
            "314" -> DrawableIds.status314
            "315" -> DrawableIds.status315
            "316" -> DrawableIds.status316
            "317" -> DrawableIds.status317
            "318" -> DrawableIds.status318

            "350" -> DrawableIds.status350
            "351" -> DrawableIds.status351

            "399" -> DrawableIds.status399

            "400" -> DrawableIds.status400
            "401" -> DrawableIds.status401
            "402" -> DrawableIds.status402

            "403" -> DrawableIds.status403

            "404" -> DrawableIds.status404
            "405" -> DrawableIds.status405
            "406" -> DrawableIds.status406
            "407" -> DrawableIds.status407
            "408" -> DrawableIds.status408
            "409" -> DrawableIds.status409
            "410" -> DrawableIds.status410

            "456" -> DrawableIds.status456
            "457" -> DrawableIds.status457

            "499" -> DrawableIds.status499

            "500" -> DrawableIds.status500
            "501" -> DrawableIds.status501
            "502" -> DrawableIds.status502
            "503" -> DrawableIds.status503
            "504" -> DrawableIds.status504

            "507" -> DrawableIds.status507
            "508" -> DrawableIds.status508
            "509" -> DrawableIds.status509
            "510" -> DrawableIds.status510
            "511" -> DrawableIds.status511
            "512" -> DrawableIds.status512
            "513" -> DrawableIds.status513
            "514" -> DrawableIds.status514
            "515" -> DrawableIds.status515

            "900" -> DrawableIds.status900
            "901" -> DrawableIds.status901

            "999" -> DrawableIds.status999
            else -> DrawableIds.status104
        }
    }
}
