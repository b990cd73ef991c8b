// Stand-in for the data-set library's QueryDescriptor: the database, the query and the values of its ? parameters.
package com.borland.dx.sql.dataset;

public class QueryDescriptor {

    private final Database database;
    private final String query;
    private final Object[] parameters;

    public QueryDescriptor(Database database, String query, Object... parameters) {
        this.database = database;
        this.query = query;
        this.parameters = parameters;
    }

    public Database getDatabase() { return database; }
    public String getQueryString() { return query; }
    public Object[] getParameters() { return parameters; }
}
