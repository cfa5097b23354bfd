package robotitem

/**
 * One card of the robot's clean setting list. The card's binding shows fixed colours and text
 * and reads nothing from the item.
 */
class CleanSettingCardItem
