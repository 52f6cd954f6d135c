/*
 * Room entity for the permis table, with hand-written text, equality and hash methods over its
 * four mutable fields; the join entities here point at its id through their permis_id foreign
 * keys.
 */
package com.beltavio.suivi_mobile.data.bdd.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "permis"
)
data class Permis(
    @PrimaryKey var id: Int = 0,
    var titre: String = "",
    var categorieId: Int = 0,
    var isEnable: Boolean = false,
){
    /**
     * Builds one "name : value" line per field, each ending in a newline.
     */
    override fun toString(): String {
        var str = ""
        str += "id : "+id.toString()+"\n"
        str += "titre : "+titre.toString()+"\n"
        str += "categorieId : "+categorieId.toString()+"\n"
        str += "isEnable : "+isEnable.toString()+"\n"
        return str
    }

    /**
     * The same instance short-circuits to true; otherwise another Permis is equal only when id,
     * titre, categorieId and isEnable all match, and any other type is unequal.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is Permis -> {
                if(this.id == other.id &&
                    this.titre == other.titre &&
                    this.categorieId == other.categorieId &&
                    this.isEnable == other.isEnable){
                    return true
                }
                false
            }
            else -> false
        }
    }

    /**
     * Folds the same four fields with multiplier 31, so equal objects hash alike; for example id
     * 1, titre "", categorieId 0 and isEnable true give 1, then 31, then 961, then 29792.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + titre.hashCode()
        result = 31 * result + categorieId
        result = 31 * result + if (isEnable) 1 else 0
        return result
    }
}
