package expo.modules.papocall

/** Alarme que tocou: o id e o horario marcado. */
data class AlarmHit(val alarmId: String, val at: Double)
