// Substitution methods for the expressions of the test repository (<%=odiRef...%>).
var odiRef = {
	getObjectName: function(name) { return workSchemaName + "." + name; }
};
