/*
 * Room DAO for pupils' objective levels. One query lists a pupil's level rows ordered by
 * objectifId; the other reads a pupil's objective records for one driving school and permit,
 * adding each objective's display order from the objective table.
 */
package com.beltavio.suivi_mobile.data.bdd.dao

import androidx.room.Dao
import androidx.room.Query

import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectifNiveau
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.ObjectifCompetence

@Dao
abstract class SynoptiqueObjectifNiveauDao: BaseDao<SynoptiqueObjectifNiveau>() {

    @Query("SELECT * FROM AE_synoptiqueObjectifNiveau WHERE eleveId = :eleveId ORDER BY objectifId ASC")
    abstract fun getListSynoptiqueObjectifNiveauByEleveId(eleveId: Int): List<SynoptiqueObjectifNiveau>

    /**
     * Because of the inner join, a record whose objectifId matches no AE_synoptiqueObjectif.num is
     * left out. AE_synoptiqueObjectif.ordre is returned under the alias ordreObjectif so it can
     * fill that field of ObjectifCompetence.
     */
    @Query("SELECT AE_objectifSynCompetence.competenceId, AE_objectifSynCompetence.eleveId, AE_objectifSynCompetence.numAutoecole, AE_objectifSynCompetence.permisId, AE_objectifSynCompetence.objectifId, AE_objectifSynCompetence.niveau, AE_objectifSynCompetence.date, AE_objectifSynCompetence.niveauTemp, AE_objectifSynCompetence.dateTemp, AE_synoptiqueObjectif.ordre as ordreObjectif  FROM AE_objectifSynCompetence INNER JOIN AE_synoptiqueObjectif ON AE_synoptiqueObjectif.num = AE_objectifSynCompetence.objectifId WHERE AE_objectifSynCompetence.eleveId==:eleveId and AE_objectifSynCompetence.numAutoecole==:numAutoecole and AE_objectifSynCompetence.permisId==:permisId")
    abstract fun getObjectifsCompetenceByEleveIdAndNumAE(
        eleveId: Int,
        numAutoecole: String,
        permisId: Int
    ): List<ObjectifCompetence>

}
