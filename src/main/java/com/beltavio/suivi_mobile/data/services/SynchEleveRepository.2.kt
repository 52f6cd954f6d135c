package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.core.getCurrentDateLocale
import com.beltavio.suivi_mobile.data.bdd.dao.SeanceDao
import com.beltavio.suivi_mobile.data.bdd.entity.Seance
import com.beltavio.suivi_mobile.data.network.model.get.GetSeance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SynchEleveRepository(
    private val seanceDao: SeanceDao
 ) {

    /**
     * Fonction appelee pour inserer/mettre a jour les seances d'un eleve dans la bdd locale
     */
    suspend fun insertInBddSeanceEleve2(eleveId : Int,listeGetSeance : List<GetSeance>?) {
        // A null list leaves local seances untouched, while an empty list removes every local
        // seance that has both remote ids.
        if( listeGetSeance== null )
            return
        // verif sur l'eleveId qui ne doit pas etre a -1
        if( eleveId==-1 )
            return
        val mapIdSeanceGetSeance = synchronizeSeances(eleveId, listeGetSeance)
        syncDessin(eleveId,mapIdSeanceGetSeance)
        syncDetailSeance(eleveId,mapIdSeanceGetSeance)
        // Dates are written only after drawings and details are synced. If an earlier step throws,
        // the old date stays, so the next sync sees a difference and retries.
        mapIdSeanceGetSeance.forEach { (key, value) ->
            updateDateModificationSeance(key, value.second)
        }
    }

    /**
     * Met a jour la date de modification d'une seance
     * @param idSeance id de la seance
     * @param dateUpdate nouvelle date de modification
     */
    suspend fun updateDateModificationSeance(idSeance : Int, dateUpdate : String? ) {
        withContext( Dispatchers.IO ) {
            seanceDao.updateDateModificationSeance(idSeance,dateUpdate)
        }
    }

    /**
     * Synchronise les seances à partir d'une liste récupérée depuis un service
     * @param eleveId : Id de l'élève
     * @param listGetSeance : Liste des séances récupérées depuis le service
     * @return Les [GetSeance] mis a jour avec leur date de modification, par id de seance locale
     */
    suspend fun synchronizeSeances(eleveId: Int, listGetSeance: List<GetSeance>): MutableMap<Int, Pair<GetSeance, String?>> {
        // Ne garder que les GetSeance valides
        val validSeances = listGetSeance.filter {
            // Entries dropped here are missing from mapValidSeance, so a local seance they would
            // have matched is removed.
            it.leconId != null && it.nomapadId != null && it.dateDebut != null
                    && it.evaluationTypeId != null
        }
        // Récupérer les séances existantes dans la base de données
        val localSeances = withContext(Dispatchers.IO) { seanceDao.getAllSeancesFromEleveId(eleveId) }
        // Creer une Map pour effectuer un lookup rapide
        val mapLocalSeance = localSeances
            .filter { it.idDist != null && it.idNomapad != null }
            .associateBy { "${it.idDist}/${it.idNomapad}" }
        // Keys look like "12/3" for leconId 12 and nomapadId 3. If two entries share a key,
        // associateBy keeps the last one.
        val mapValidSeance = validSeances.associateBy { "${it.leconId}/${it.nomapadId}" }

        // Séances à supprimer : celles qui existent localement mais pas dans les données valides
        val seancesToRemove = mapLocalSeance.filterKeys { it !in mapValidSeance }.values.toList()

        // Séances locales sans leçon et nomapad ID
        val mapLocalSeanceWithoutDistId = localSeances
            .filter { it.idDist == null || it.idNomapad == null }
            .associateBy { it.dateDebut }
        // Listes pour le partitionnement des opérations
        val seancesToUpdate = mutableListOf<Seance>()
        val updatedSeances = mutableMapOf<Int,Pair<GetSeance, String?>>()
        val newSeancesWithDetails = mutableListOf<Triple<Seance, GetSeance, String?>>()

        validSeances.forEach { validSeance ->
            val key = "${validSeance.leconId}/${validSeance.nomapadId}"


            val dateModifGetSeance = validSeance.dateModif ?: validSeance.dateAjout ?: getCurrentDateLocale()

            if (key in mapLocalSeance) {
                // Mettre à jour la séance existante
                mapLocalSeance[key]?.let { existingSeance ->
                    // Si date modif du service est tjs pareille, alors pas de maj
                    if(dateModifGetSeance != null && dateModifGetSeance == existingSeance.dateModification )
                        // An unchanged seance is left out of updatedSeances, so its drawings,
                        // details and date are not synced again.
                        return@forEach
                    // sinon maj de la séance
                    updateWithoutSmartmoov(existingSeance,validSeance)
                    seancesToUpdate.add(existingSeance)
                    // The map is keyed by the local id, so at this point only existing seances are
                    // in it.
                    updatedSeances[existingSeance.id] = Pair(validSeance,dateModifGetSeance)
                }
            }
            // Sinon, vérifier si une séance existe avec la même date de début
            else if (validSeance.dateDebut != null && validSeance.dateDebut in mapLocalSeanceWithoutDistId)
            {
                // si le nomapad/lecon id est manquant, mettre à jour
                mapLocalSeanceWithoutDistId[validSeance.dateDebut]?.let { existingSeance ->
                    updateWithoutSmartmoov(existingSeance,validSeance)
                    // Local seances without both ids never appear in seancesToRemove. They can
                    // only be matched by dateDebut, and if several share a dateDebut only the last
                    // one is kept.
                    seancesToUpdate.add(existingSeance)
                    updatedSeances[existingSeance.id] = Pair(validSeance,dateModifGetSeance)
                }
            }
            else {
                // Ajouter une nouvelle séance
                val seanceToInsert = validSeance.transformToSeance(eleveId)
                // New seances travel in the same list as updates. newSeancesWithDetails keeps
                // their source entry and date.
                seancesToUpdate.add(seanceToInsert)
                newSeancesWithDetails.add(Triple(seanceToInsert,validSeance,dateModifGetSeance))
            }
        }

        // Effectuer les opérations de suppression, mise à jour et insertion
        withContext(Dispatchers.IO) {
            seanceDao.insertSeancesWithDetails(seancesToRemove,seancesToUpdate,newSeancesWithDetails,updatedSeances)
        }
        // Retourner les séances mises à jour
        return updatedSeances
    }




}
