package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.core.config.ConfigApp
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.durationTwoDateInSecond
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Confirmation de la dialog d'arrêt de leçon
 */
internal suspend fun ExpertViewModel.validateStopLeconDialog( observation: String, dateDebut: String, dateFin: String){

    val idCurrentSeance = ConfigSharePreference.idCurrentSeance
    val idEleve = ConfigSharePreference.idEleve
    // Passage de la session en finalisé
    currentSeance.value?.let {
        it.isFinalise = true
        it.observation= observation
        it.dateDebut = dateDebut
        it.dateFin = dateFin
        // Both dates are parsed with the same pattern, where "kk" means hours 1–24. The duration
        // is the number of seconds between them.
        it.leconDuree= durationTwoDateInSecond(dateDebut,dateFin,"yyyy-MM-dd kk:mm:ss","yyyy-MM-dd kk:mm:ss").toFloat()
    }

    // The session is saved locally before the network check, so a finalised session is kept even
    // when offline.
    withContext(Dispatchers.IO) { updateCurrentSeance()}
    withContext(Dispatchers.IO) {
        UpdateSynoptiqueObjectifSeance(ValidateStopLeconDialogHandler(this@validateStopLeconDialog)).invoke()
    }
    // When offline, the session is cleared and nothing is sent, so the local save is all that
    // remains.
    if(!ConfigApp.isNetworkAvailable()){
        currentSeance.value = null
        return
    }
    // on récupère le travail réalisé (objectif et verification finalisé)
    val listDessin = withContext(Dispatchers.IO){getDessinsLambda(this@validateStopLeconDialog, idCurrentSeance)}
    val autoecole = withContext(Dispatchers.IO){getAutoEcoleLambda(this@validateStopLeconDialog)}
    val listObjectif = withContext(Dispatchers.IO){repository.getCurrentListObjectifSeance(idEleve,idCurrentSeance)}
    val listVerification = withContext(Dispatchers.IO){listVerifSeance()}

    // préparation de la seance à envoyer au serveur
    val seanceObjectFinalise = currentSeance.value?.transformToPostSeance(ConfigSharePreference.idFormateur,autoecole.entiteId,autoecole.prefix+autoecole.numAutoecole,null,null,null,listVerification,null,listObjectif,listDessin)

    // fermeture de la dialog et remise à null de la leçon en cours
    updateDialogToClose()
    // The session is cleared only after the payload is built, because transformToPostSeance reads
    // from it.
    currentSeance.value= null

    // Envoi des données au serveur
    val response = withContext(Dispatchers.IO){postSeanceRequest(idEleve,seanceObjectFinalise)}

    // If the token refresh fails, the dialog is not updated and no stats are posted.
    if(!refreshToken()){
        return
    }

    // mise à jour du dialog avec le code retour
    if(!withContext(Dispatchers.Main){setDialogErrorAfterPostSeance(this@validateStopLeconDialog, response)}){
        return
    }

    // Affichage de la dialog des stats de sessions de l'élève
    updateDialogToEleveStatSessions()

    // Envoi des données au serveur
    val responseStat = withContext(Dispatchers.IO){doResponseProcessingLambda(this@validateStopLeconDialog, idEleve,idCurrentSeance,response)}

    // mise à jour du dialog avec le code retour
    if( withContext(Dispatchers.Main){setDialogErrorAfterResponse(this@validateStopLeconDialog, responseStat)}){
        // The dialog closes only when setDialogErrorAfterResponse returns true.
        updateDialogToClose()
    }


}
