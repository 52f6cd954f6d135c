/*
 * Holds a theme's VIVE, SR and PS questions with the SR and PS responses.
 */
package com.beltavio.suivi_mobile.data.bdd.entity

data class VerifQR(
    val id: Int,
    val themeId: Int,
    val questionVIVE: String,
    val questionSR : String,
    val responseSR : String,
    val questionPS : String,
    val responsePS : String,
    val type: Int
) {

    /**
     * Each entry carries an Int id: 1 for VI and 2 for VE.
     */
    enum class TYPE (val id: Int) {
        VI (1),
        VE (2)
    }
}
