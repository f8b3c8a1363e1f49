/*
 * Holds a group of product id strings in the order given.
 */
package app.billing.model

class ProductGroup(val ids: Array<String>)
