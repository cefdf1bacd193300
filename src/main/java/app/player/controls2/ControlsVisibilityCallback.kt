/*
 * Function object taking a Boolean: whenever it is true, in either mode, it calls the owner's
 * updateControlVisibility; false does nothing.
 */
package app.player.controls2

class ControlsVisibilityCallback(val owner: PlayerControls, val mode: Int)  : (Boolean) -> Unit {
    override fun invoke(visibility: Boolean) {
        when (mode) {
            0 -> if (visibility) {
                owner.updateControlVisibility()
            }

            else -> if (visibility) {
                owner.updateControlVisibility()
            }
        }
    }
}
