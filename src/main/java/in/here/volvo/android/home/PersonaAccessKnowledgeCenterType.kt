/*
 * Gson type token describing a nullable ArrayList of nullable KnowledgeCenter items for
 * deserialisation.
 */
package `in`.here.volvo.android.home

import com.google.gson.reflect.TypeToken

import `in`.here.volvo.android.apimodel.ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.KnowledgeCenter

class PersonaAccessKnowledgeCenterType :
    TypeToken<ArrayList<KnowledgeCenter?>?>()
