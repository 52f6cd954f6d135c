/*
 * Gives each parent session type a numeric id and the id of the EnumPermis licence it belongs to.
 * The companion helpers sort a raw parent id into groups such as lessons, mock exams, appointments
 * and off-road sessions by comparing it with entry ids. getIdLeconFromCurrentPermis picks a lesson
 * id from the licence stored in ConfigSharePreference, and mapByPermisId filters an id-keyed map
 * down to one licence.
 */
package com.beltavio.suivi_mobile.core.config

enum class EnumSeanceTypeParent(val id: Int, val permisId: Int) {
    EVAL_DEPART(1, EnumPermis.B.id),
    RDV_PREALABLE(2, EnumPermis.B.id),
    RDV_PEDAGO_THEORIQUE(3, EnumPermis.B.id),
    RDV_PEDAGO_PRATIQUE(4, EnumPermis.B.id),
    EXAM_BLANC(5, EnumPermis.B.id),
    EVAL_SYNTHESE(6,EnumPermis.B.id),
    LECON(7, EnumPermis.B.id),
    AAC(8, EnumPermis.B.id),
    CS(9, EnumPermis.B.id),
    LECON_SIMU(10, EnumPermis.B.id),
    LECON_EN_CIRCULATION_A1(11, EnumPermis.A1.id),
    LECON_EN_CIRCULATION_A2(12, EnumPermis.A2.id),
    LECON_HORS_CIRCULATION_A1(13, EnumPermis.A1.id),
    LECON_HORS_CIRCULATION_A2(14, EnumPermis.A2.id),
    EXAM_BLANC_EN_CIRCULATION_A1(15,EnumPermis.A1.id),
    EXAM_BLANC_EN_CIRCULATION_A2(16, EnumPermis.A2.id),
    EXAM_BLANC_HORS_CIRCULATION_A1(18, EnumPermis.A1.id),
    EXAM_BLANC_HORS_CIRCULATION_A2(19, EnumPermis.A2.id),
    EXAM_BILAN_DE_COMPETENCES(25,EnumPermis.B.id);




    companion object {
        /**
         * Keyed by id with associateBy, so on duplicate ids the last constant would win; the ids
         * listed are distinct, giving one entry per constant.
         */
        private val map = EnumSeanceTypeParent.values().associateBy(EnumSeanceTypeParent::id)
        /**
         * Covers the B lesson and the four motorcycle lessons; LECON_SIMU (10) is not included and
         * has its own check.
         */
        fun isTypeParentLecon(parentId: Int) =
            parentId == LECON.id || parentId == LECON_EN_CIRCULATION_A1.id || parentId == LECON_EN_CIRCULATION_A2.id
                    || parentId == LECON_HORS_CIRCULATION_A1.id || parentId == LECON_HORS_CIRCULATION_A2.id

        fun isTypeParentBilanDeCompetences(parentId: Int) = parentId == EXAM_BILAN_DE_COMPETENCES.id

        fun isTypeParentLeconSimu(parentId: Int): Boolean {
            return parentId == LECON_SIMU.id
        }
        fun isTypeParentLeconB(parentId: Int): Boolean {
            return parentId == LECON.id
        }

        fun isTypeParentLeconMotoEnCircu(parentId: Int): Boolean {
            return parentId == LECON_EN_CIRCULATION_A1.id || parentId == LECON_EN_CIRCULATION_A2.id
        }

        fun isTypeParentLeconMotoHorsCircu(parentId: Int): Boolean {
            return parentId == LECON_HORS_CIRCULATION_A1.id || parentId == LECON_HORS_CIRCULATION_A2.id
        }

        /**
         * Matches ids 5, 15 and 16; the off-road mock exams 18 and 19 are matched by
         * isTypeParentExamBlancHorsCircu instead.
         */
        fun isTypeParentExamBlanc(parentId: Int) = parentId == EXAM_BLANC.id || parentId == EXAM_BLANC_EN_CIRCULATION_A1.id || parentId == EXAM_BLANC_EN_CIRCULATION_A2.id
        fun isTypeParentExamBlancB(parentId: Int) = parentId == EXAM_BLANC.id
        fun isTypeParentExamBlancMoto(parentId: Int) = parentId == EXAM_BLANC_EN_CIRCULATION_A1.id || parentId == EXAM_BLANC_EN_CIRCULATION_A2.id

        fun isTypeParentRDV(parentId: Int): Boolean =
            parentId == RDV_PREALABLE.id || parentId == RDV_PEDAGO_THEORIQUE.id || parentId == RDV_PEDAGO_PRATIQUE.id

        fun isTypeParentExamBlancHorsCircu(parentId: Int): Boolean {
            return parentId == EXAM_BLANC_HORS_CIRCULATION_A1.id || parentId == EXAM_BLANC_HORS_CIRCULATION_A2.id
        }

        /**
         * Example: currentPermis equal to A2's id gives 12; A1's id gives 11; any other value,
         * including B's, gives LECON's 7.
         */
        fun getIdLeconFromCurrentPermis() : Int{
            return when(ConfigSharePreference.currentPermis){
                EnumPermis.A1.id -> LECON_EN_CIRCULATION_A1.id
                EnumPermis.A2.id -> LECON_EN_CIRCULATION_A2.id
                else -> LECON.id
            }
        }

        /**
         * True for ids 13, 14, 18 and 19, the off-road lessons and off-road mock exams of both
         * motorcycle licences.
         */
        fun isHorsCirculation(parentId: Int): Boolean {
            return parentId == LECON_HORS_CIRCULATION_A1.id || parentId == LECON_HORS_CIRCULATION_A2.id || parentId == EXAM_BLANC_HORS_CIRCULATION_A1.id || parentId == EXAM_BLANC_HORS_CIRCULATION_A2.id
        }

        /**
         * Returns a new map keyed by id; for A1 the keys are 11, 13, 15 and 18, and a licence id
         * that no constant has gives an empty map.
         */
        fun mapByPermisId(permisId: Int): Map<Int, EnumSeanceTypeParent>{
            return map.filter { it.value.permisId == permisId }
        }
    }
}
