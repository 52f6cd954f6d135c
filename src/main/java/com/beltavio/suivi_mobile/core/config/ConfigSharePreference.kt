/*
 * Holds app-wide settings in one singleton. Plain values go to a private SharedPreferences file,
 * and login and password go through DataCryptoStorage. init must run before any property is
 * touched, because pref and dataCryptoStorage are lateinit and every getter reads straight from
 * storage. Each setter writes both the backing field and storage, but the getters never read that
 * field. Preference writes use apply(), so they are persisted asynchronously. Token and checkbox
 * settings are kept as JSON strings through ServiceGenerator.gson.
 */
package com.beltavio.suivi_mobile.core.config

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.crypto.DataCryptoStorage
import com.beltavio.suivi_mobile.data.network.ServiceGenerator
import com.beltavio.suivi_mobile.data.network.model.get.GetToken

object ConfigSharePreference {
	lateinit var pref : SharedPreferences
	lateinit var alias: String
	private val TAG = ConfigSharePreference::class.java.simpleName
	private lateinit var dataCryptoStorage: DataCryptoStorage
	fun init(context: Application) {
		// The file name includes ANDROID_ID, so each device gets its own preference file.
		alias = context.getString(R.string.app_name_in_one_word)+"_Pref_"+Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
		pref = context.getSharedPreferences(alias, Context.MODE_PRIVATE)
		dataCryptoStorage = DataCryptoStorage(context)
		// When saving of login is on, the stored credentials are read back and passed through the
		// setters, which store them again through setData.
		if(isSaveLogin) {
			val cryptedStorage = DataCryptoStorage(context)
			loginFormateur = cryptedStorage.getData("Login")
			passwordFormateur = cryptedStorage.getData("Password")
		}
	}

	/**
	 * Returns null when either decrypted value is null or blank; otherwise it returns (login,
	 * password).
	 */
	fun getLoginPasswordDecrypted(loginEncripted:String, passwordEncripted:String): Pair<String, String>? {
		val login = dataCryptoStorage.getDataDecrypted(loginEncripted)
		val password = dataCryptoStorage.getDataDecrypted(passwordEncripted)
		return if(login.isNullOrBlank() || password.isNullOrBlank())
					null
				else
					Pair<String, String>(login, password)
	}

	/**
	 * Same null rule as the decrypt variant, applied to the encrypted outputs.
	 */
	fun getLoginPasswordEncrypted(loginDecripted:String, passwordDecripted:String): Pair<String, String>? {
		val login = dataCryptoStorage.getDataEncrypted(loginDecripted)
		val password = dataCryptoStorage.getDataEncrypted(passwordDecripted)
		return if(login.isNullOrBlank() || password.isNullOrBlank())
			null
		else
			Pair<String, String>(login, password)
	}

	/**
	 * The getter ignores the field and reads "Login" from encrypted storage on every access.
	 */
	var loginFormateur: String = ""
		get() = dataCryptoStorage.getData("Login")

		set(value) {
			field = value
			dataCryptoStorage.setData("Login", value)
		}

	var passwordFormateur: String = ""
		get() = dataCryptoStorage.getData("Password")
		set(value) {
			field = value
			dataCryptoStorage.setData("Password",value)
		}

	/**
	 * A missing key yields "default"; applyTheme maps unrecognised strings to the default style.
	 */
	var currentTheme: String = "default"
		get() = pref.getString("theme", "default") ?: "default"
		set(value) {
			field = value
			pref.edit().putString("theme",value).apply()
		}

	var categoriePermis: Int = 1
		get() =  pref.getInt("categorie_permis",1)
		set(value) {
			field = value
			pref.edit().putInt("categorie_permis",value).apply()
		}

	/**
	 * Defaults to EnumPermis.B.id, which is 6, when nothing has been stored.
	 */
	var currentPermis: Int = EnumPermis.B.id
		get() =  pref.getInt("permis",EnumPermis.B.id)
		set(value) {
			field = value
			pref.edit().putInt("permis",value).apply()
		}

	/**
	 * Setting null passes a null string to putString, which removes the key, so the getter then
	 * returns null.
	 */
	var token: GetToken? = null
		get() {
			val tokenStr =  pref.getString("token",null)
			return tokenStr?.let {
				ServiceGenerator.gson.fromJson(tokenStr, GetToken::class.java)
			}
		}
		set(value) {
			field = value
			val valueToPutInShared = value?.let{
				ServiceGenerator.gson.toJson(it)
			}
			pref.edit().putString("token",valueToPutInShared).apply()
		}

	/**
	 * Round-trips through JSON the same way as token: absent or removed key gives null.
	 */
	var paramCheckBoxMessageInfo: ParamCheckBoxMessageInfo? = null
		get() {
			val paramCheckBoxMessageInfoString =  pref.getString("param_check_box_message_info", null)
			return paramCheckBoxMessageInfoString?.let {
				ServiceGenerator.gson.fromJson(paramCheckBoxMessageInfoString, ParamCheckBoxMessageInfo::class.java)
			}
		}
		set(value) {
			field = value
			val valueToPutInShared = value?.let{
				ServiceGenerator.gson.toJson(it)
			}
			pref.edit().putString("param_check_box_message_info",valueToPutInShared).apply()
		}

	/**
	 * -1 marks that no id has been stored yet; idEleve and idCurrentSeance follow the same
	 * convention.
	 */
	var idFormateur: Int = -1
		get() =  pref.getInt("idFormateur",-1)
		set(value) {
			field = value
			pref.edit().putInt("idFormateur",value).apply()
		}

	var numAutoecole: String? = null
		get() = pref.getString("numAutoecole", null)
		set(value) {
			field = value
			pref.edit().putString("numAutoecole", value).apply()
		}

	var isFilterExpert: Boolean = false
		get() =  pref.getBoolean("Expert",false)
		set(value) {
			field = value
			pref.edit().putBoolean("Expert",value).apply()
		}

	var isFirstSync: Boolean = false
		get() = pref.getBoolean("FirstSync", false)
		set(value) {
			field = value
			pref.edit().putBoolean("FirstSync", value).apply()
		}

	var isSaveLogin: Boolean = false
		get() = pref.getBoolean("Save", false)
		set(value) {
			field = value
			pref.edit().putBoolean("Save", value).apply()
		}

	var idEleve: Int = -1
		get() = pref.getInt("idEleve",-1)
		set(value) {
			field = value
			pref.edit().putInt("idEleve",value).apply()
		}

	var idCurrentSeance: Int = -1
		get() = pref.getInt("idCurrentSeance",-1)
		set(value) {
			field = value
			pref.edit().putInt("idCurrentSeance",value).apply()
		}

	/**
	 * Only styles applied before views are inflated take effect, so callers should run this early
	 * in an Activity's setup.
	 */
	fun applyTheme(context: Context){
		// "cer" selects the Cer style; "default" and any other value select the default style.
		val theme = when (currentTheme){
			"default" -> R.style.Theme_App_Default_NoActionBar
			"cer" -> R.style.Theme_App_Cer_NoActionBar
			else -> R.style.Theme_App_Default_NoActionBar
		}
		context.setTheme(theme)
	}
}
