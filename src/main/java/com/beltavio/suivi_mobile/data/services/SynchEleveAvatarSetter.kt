package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.core.config.ConfigImage

import kotlin.text.Regex

internal suspend fun SynchEleveService.setAvatarSync(avatar: String, idEleve: Int) {
    ConfigImage.downloadImageBitmap(avatar, idEleve, true)
    val regexHttp: Regex = """http://""".toRegex()
    val regexHttps: Regex = """https://""".toRegex()
    //C'est un fichier local : on l'envoie
    if(!regexHttp.containsMatchIn(avatar) && !regexHttps.containsMatchIn(avatar))
        postAvatar(avatar, idEleve)
}
