/*
 * Kinds of expert screens, plus a rule for which ones show a comment button.
 */
package com.beltavio.suivi_mobile.core.config

enum class EnumExpertFragmentType {
    HISTORIQUE,
    COMPETENCE,
    EXAM_BLANC,
    TABLEAU_BLANC,
    SYNTHESE,
    EXAM_HORS_CIRCU,
    BILAN_DE_COMPETENCES,
    VERIF
    ;
    companion object {
        /**
         * Returns true only for HISTORIQUE, COMPETENCE and SYNTHESE; null and every other constant
         * return false.
         */
        fun hasToDisplayButtonComment(enum:EnumExpertFragmentType?):Boolean {
            return when(enum) {
                HISTORIQUE-> true
                COMPETENCE-> true
                EXAM_BLANC -> false
                TABLEAU_BLANC -> false
                EXAM_HORS_CIRCU-> false
                BILAN_DE_COMPETENCES -> false
                VERIF -> false
                SYNTHESE -> true
                else -> false
            }
        }
    }

}
