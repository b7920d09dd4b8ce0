/*
 * Marker class with no fields, so only its type carries meaning.
 */
package com.almefen.changer.neight.entity

class StopAudioEvent
