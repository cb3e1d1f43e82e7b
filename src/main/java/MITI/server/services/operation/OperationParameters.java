/*
 * Collects OperationParameter objects in one array that grows by copying. Each add builds a new
 * array that is longer by the number of added items, copies the old entries and appends the new
 * ones at the end, so insertion order is kept.
 */
package MITI.server.services.operation;

import java.util.List;

/**
 * Wraps the operation parameters before passing them to the server.
 */
public class OperationParameters {

	private OperationParameter[] parameters = null;
	
	public OperationParameters() {
	}
	
	public OperationParameter[] getParameters() {
		return this.parameters;
	}

	public void setParameters( OperationParameter[] parameters ) {
		this.parameters = parameters;
	}
	
	public void addParameters( List<OperationParameter> parametersList ) {
		// A null or empty list returns before any allocation, so a still-null array stays null
		// instead of becoming empty.
		if( parametersList == null || parametersList.size() == 0 )
			return;
		
		if( this.parameters == null ) {
			this.parameters = new OperationParameter[parametersList.size()];
		}
		else {
			OperationParameter[] parameterArray = new OperationParameter[this.parameters.length + parametersList.size()];
			for( int ii = 0; ii < this.parameters.length; ii++ )
				parameterArray[ii] = this.parameters[ii];
			this.parameters = parameterArray; 
		}
		
		// New items fill the tail; with 2 existing entries and 3 added, the length becomes 5 and
		// slots 2, 3 and 4 receive list items 0, 1 and 2.
		for( int ii = 0; ii < parametersList.size(); ii++ )
			this.parameters[this.parameters.length - parametersList.size() + ii] = parametersList.get(ii); 
	}
	
	public void addParameter( OperationParameter parameter ) {
		if( this.parameters == null ) {
			this.parameters = new OperationParameter[1];
		}
		else {
			OperationParameter[] parameterArray = new OperationParameter[this.parameters.length + 1];
			for( int ii = 0; ii < this.parameters.length; ii++ )
				parameterArray[ii] = this.parameters[ii];
			this.parameters = parameterArray; 
		}
		
		this.parameters[this.parameters.length - 1] = parameter; 
	}
}
