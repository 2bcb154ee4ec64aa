package bus

/** Posted on the EventBus when a product question changed; the list screens reload on it. */
class ProductQuestionEvent
