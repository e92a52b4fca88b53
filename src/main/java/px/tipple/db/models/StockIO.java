package px.tipple.db.models;

/**
 * Base of the stock in-and-out loaders.
 */
public class StockIO {
}
